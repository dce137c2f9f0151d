package talvetix.g.savolhoi_mantiki2020;

// Answers to the joke questions, and the drawable resource ids for the help images.
public class ClassMatnhoAll
{
    /**
     * Each answer is wrapped in parentheses inside the string itself, so callers display it as is.
     * Several answers occur twice, such as the boxers and the wild strawberries, so an answer is
     * identified by its position, not its text. The array holds 62 entries, valid indices 0 to 61.
     * It is public and non-final, so any caller can replace elements or the whole array.
     */
    public String[] Otvet_Voprosi_Smeshnie =
            {"(Мужик провалился в деревенский толчок)",
                    "(Ели землянику)",
                    "(Пять. Четверо несут гроб, а пятый идет спереди с магнитофоном)",
                    "(Internet)",
                    "(Сопля)",
                    "(Печка)",
                    "(Радуга)",
                    "(Боксеры могут морду набить)",
                    "(Обед и ужин)",
                    "(Бубка на диете)",
                    "(Лысый)",
                    "(Тачка с навозом)",
                    "(Серьги)",
                    "(Трамвай)",
                    "(Любимая жена напилась)",
                    "(1. туберкулез; 2. жена Коха.)",
                    "(Робин Гуд)",
                    "(Кондуктор в трамвае)",
                    "(Хрен)",
                    "(Корова из-за угла выглядывает)",
                    "(На карусели)",
                    "(Переходить улицу)",
                    "(Бомж)",
                    "(Тампон)",
                    "(Потолковый лампосос)",
                    "(Геевская свадьба)",
                    "(Паровоз сначала свистит, потом трогается, а человек сначала тронется, а потом ходит и свистит)",
                    "(В милицию)",
                    "(Мафия)",
                    "(Червячок)",
                    "(Труп)",
                    "(Под мокрым)",
                    "(Запасное)",
                    "(Муха с плеером в ушах)",
                    "(Студенты)",
                    "(Боксеры могут морду набить)",
                    "(Марка)",
                    "(Мокрый нос)",
                    "(Качели)",
                    "(Не скажу, пока не скажу)",
                    "(Пятка)",
                    "(Водка)",
                    "(Велосипед)",
                    "(Кино)",
                    "(Глаза)",
                    "(Зубная щетка)",
                    "(Мотоцикл 'Java')",
                    "(Дятел)",
                    "(Кукуруза)",
                    "(Ели землянику)",
                    "(Хвост)",
                    "(Тараканы)",
                    "(Тапочки)",
                    "(Калоши)",
                    "(Печка)",
                    "(Душ)",
                    "(Нюхательный табак)",
                    "(Качели)",
                    "(Снежок)",
                    "(Самовар)",
                    "(Кровать)",
                    "(Почтовая марка)",
            };
    /**
     * All three entries are the same drawable, so every valid index shows the same image. Only
     * indices 0 to 2 are valid; a larger index throws ArrayIndexOutOfBoundsException. The field is
     * package-private.
     */
    int[] rasm_help=new int[]
            {
                    R.drawable.lock_open1,
                    R.drawable.lock_open1,
                    R.drawable.lock_open1
            };
}
