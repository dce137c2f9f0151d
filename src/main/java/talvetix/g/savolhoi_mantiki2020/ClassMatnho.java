package talvetix.g.savolhoi_mantiki2020;

import java.util.Arrays;

/**
 * The game's questions. The arrays are matched by index and have the same length. Answers are in
 * capital letters without spaces, 1 to 14 characters, because the letter pool of the question
 * screen is decoys plus answer, 14 letters in all. Questions 5 and 14 take a two-digit number and
 * questions 6 and 9 a one-digit number: their decoys are digits.
 */
public class ClassMatnho {
    /**
     * Index k in text_voprosov, otvet_voprosov and text_podskazka is the same question, so a
     * question is added or removed in all three arrays at once. The icon arrays take their length
     * from otvet_voprosov.
     */
    public String[] text_voprosov = {
            "Что можно увидеть с закрытыми глазами?",
            "Чем больше из неё берут, тем больше она становится. Что это?",
            "Кто отвечает на всех языках, хотя ни одного не знает?",
            "Что идёт, не сходя с места, и никогда не возвращается?",
            "Что всегда впереди нас, но увидеть его нельзя?",
            "Сколько месяцев в году имеют 28 дней?",
            "У отца семь дочерей, и у каждой есть один брат. Сколько детей в семье?",
            "Что принадлежит вам, но другие пользуются этим чаще, чем вы?",
            "Без рук, без ног, а двери открывает.",
            "Три кошки за три минуты ловят три мыши. Сколько кошек за сто минут поймают сто мышей?",
            "Что можно сломать, даже не прикоснувшись к нему?",
            "Чем больше оно сохнет, тем мокрее становится. Что это?",
            "Зимой и летом стоит в одном и том же зелёном наряде.",
            "В нём есть и вода, и земля, но ни плыть, ни идти по нему нельзя.",
            "Сколько минут в четверти часа?"
    };

    /**
     * Question numbers in the class comment count from zero: index 5 is "12", 6 is "8", 9 is "3"
     * and 14 is "15". The question screen's letter pool must be able to spell each entry, or
     * everyQuestionOpensAndTakesItsAnswer fails.
     */
    public String[] otvet_voprosov = {
            "СОН",
            "ЯМА",
            "ЭХО",
            "ВРЕМЯ",
            "БУДУЩЕЕ",
            "12",
            "8",
            "ИМЯ",
            "ВЕТЕР",
            "3",
            "ОБЕЩАНИЕ",
            "ПОЛОТЕНЦЕ",
            "ЕЛЬ",
            "БОЛОТО",
            "15"
    };

    /**
     * Appended after the answer length in the help dialog and the share text, so each hint starts
     * with a space.
     */
    public String[] text_podskazka = {
            " Это бывает ночью.",
            " Её копают лопатой.",
            " Его слышно в горах.",
            " Его показывают часы.",
            " Это то, что будет завтра.",
            " Посчитайте все месяцы.",
            " Брат у всех сестёр один и тот же.",
            " Вас по нему зовут.",
            " Его не видно, но он дует.",
            " Каждая кошка ловит одну мышь за три минуты.",
            " Его дают и не всегда держат.",
            " Им вытираются после душа.",
            " Это хвойное дерево.",
            " Там живут лягушки и растёт камыш.",
            " Час делят на четыре части."
    };

    /**
     * Drawable shown in the list for a locked, an available and a solved question, one per
     * question.
     */
    public int[] rasm_lock = rasm_baroi_hama(R.drawable.lock_close1);
    public int[] rasm_dostupno = rasm_baroi_hama(R.drawable.lock_dostupno1);
    public int[] rasm_help = rasm_baroi_hama(R.drawable.lock_open1);

    /**
     * Field initializers run in textual order. otvet_voprosov must stay declared above the three
     * icon fields: below them it would still be null here, and constructing the class would throw
     * NullPointerException.
     */
    private int[] rasm_baroi_hama(int rasm) {
        // One entry per answer, all holding the same drawable id, so the icon arrays can never be
        // shorter than the question list.
        int[] rasmho = new int[otvet_voprosov.length];
        Arrays.fill(rasmho, rasm);
        return rasmho;
    }
}
