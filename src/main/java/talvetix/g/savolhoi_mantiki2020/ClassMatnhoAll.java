/*
 * Stores the fixed text of a riddle game: riddle questions with their answers, answer lists for
 * the hard riddles and the joke questions, and a small table of image resource ids. There is no
 * logic here; other code reads the public arrays by index, so a question and its answer line up
 * only by sharing a position. Every answer string is wrapped in parentheses, so callers can show
 * it as is. Some joke answers appear more than once, so an answer string does not identify a
 * single question.
 */
package talvetix.g.savolhoi_mantiki2020;

/**
 * The class has no methods and no explicit constructor, so all of its data comes from instance
 * field initializers. These run again on each new ClassMatnhoAll(), which gives every instance its
 * own fresh copies of the arrays. None of the fields is final, so a caller can replace an array or
 * overwrite an element. That change is then seen by every piece of code sharing the same instance,
 * and by no other instance.
 */
public class ClassMatnhoAll {
    //==============Матрица для трудных загадок==============
    public String[] Otvet_Voprosi_Slojniei={"(Буква «Р»)","(Кусок льда)","(Если вы ответили, " +
            "что вы теперь первый - то вы абсолютно не правы." +
            "Вы обогнали второго бегуна и заняли его место, так что вы теперь на второй позиции)",
            "(Если вы ответили на предпоследнем- вы опять абсолютно не правы." +
                    "Подумайте. Как можно обогнать бегуна,идущего последним? Если вы бежите" +
                    "за ним, значит он не последний. Ответ- это невозможно. Получается, что " +
                    "использование мозга ваша не самая сильная сторона)",
            "(Ответ 5000? Опять неверно." +
                    "Правильный ответ 4100. Попробуйте" +
                    "пересчитать на калькуляторе)",
            "(Чучу? НЕТ! Конечно, ее зовут Мэри." +
                    "Прочтите еще раз вопрос)","(Пятка)",
            "(Ремень безопасности)",
            "(Комбинация)","(лук, чеснок)","(Горизонт)",
            "(Небо)","(Звёзды на небе)","(Лучи солнца)","(Туман)",
            "(Ветер)","(Туча)","(Дождь)","(Радуга)","(Мороз)","(Снег)",
            "(Река)","(Лёд)","(Болото)","(На другую половину)","(Когда дверь открыта)"
            };

    // Riddle texts and their answers; the two arrays are matched by index.
    public String[] Voprosi_s_Otvetami = {

            "Вспушит она свои бока," +
                    " Свои четыре уголка," +
                    " И тебя, как ночь настанет," +
                    " Все равно к себе притянет.",

            " Не ездок, а со шпорами," +
                    " Не будильник," +
                    " а всех будит.",

            " Суп, салат, пюре, котлеты" +
                    " Подают всегда в ..." ,

            " А на чай и простоквашу" +
                    " Подставляй, дружочек,..." ,

            " Распускает хвост павлином," +
                    " Ходит важным господином," +
                    " По земле ногами - стук," +
                    " Как зовут его -..." ,

            " Для предсказаний сей предмет незаменим." +
                    " Волшебники все пользуются им." +
                    " Он круглый и прозрачный, как стекло," +
                    " Увидеть будущее в нем совсем легко." ,

            " Она красива и мила," +
                    " А имя ей от слова 'зола'." ,

            " Один глаз, один рог, но не носорог?" ,

            " Носик круглый, пятачком," +
                    " Им в земле удобно рыться," +
                    " Хвостик маленький крючком," +
                    " Вместо туфелек - копытца." +
                    " Трое их - и до чего же" +
                    " Братья дружные похожи." +
                    " Отгадайте без подсказки," +
                    " Кто герои этой сказки?" ,

            " У отца был мальчик странный," +
                    " Необычный - деревянный." +
                    " Но любил папаша сына." +
                    " Что за странный Человечек деревянный" +
                    " На земле и под водой" +
                    " Ищет ключик золотой?" +
                    " Всюду нос сует он длинный." +
                    " Кто же это?.." ,

            "Верещунья белобока," +
                    " А зовут ее ..." ,

            "Каждый вечер спать ложусь," +
                    " В комнате один я не боюсь." +
                    " Засыпаю сладко я," +
                    " Под пенье птицы -" ,

            "Мы день не спим, Мы ночь не спим," +
                    " И день и ночь Стучим, стучим." ,

            " Сижу верхом, Не ведаю на ком." ,

            " По городу дождик осенний гулял," +
                    " Зеркальце дождик свое потерял." +
                    " Зеркальце то на асфальте лежит," +
                    " Ветер подует - оно задрожит." ,

            " Два коня у меня, два коня." +
                    " По воде они возят меня." +
                    " А вода тверда, словно каменная!" ,

            " Ношу их много лет," +
                    " А счету им не знаю." ,

            " Очень странный почтальон:" +
                    " Не маггл, не волшебник он." +
                    " Доставит письма и газеты," +
                    " Несет посылку на край света," +
                    " Хранить умеет все секреты." +
                    " Крылат и смел, и зорок он." +
                    " Кто же этот почтальон?" ,

            " Три глаза - три приказа," +
                    " Красный - самый опасный." ,

            " Кто приходит, кто уходит," +
                    " Все ее за ручку водят." ,

            " Кто меня сделал, не сказывает." +
                    " Кто меня не знает, принимает." +
                    " А кто знает, на двор не пускает." ,

            " Если б не было его," +
                    " Не сказал бы ничего." ,

            " Хохотун Егорка взялся за уборку," +
                    " В пляс по комнате пошел," +
                    " Оглянулся - чистый пол." ,

            " Стоит толстуха - Деревянное брюхо," +
                    " Железный поясок." ,

            " Жаркий, знойный, душный день," +
                    " Даже куры ищут тень." +
                    " Началась косьба хлебов," +
                    " Время ягод и грибов." +
                    " Дни его - вершина лета," +
                    " Что, скажи, за месяц это?" ,

            " Кругом вода, а с питьем беда." ,

            "По краям две острых палки," +
                    " Посредине стоит то," +
                    " Что воскликнут все ребятки," +
                    " Коль услышат вдруг его.",
    };

    /**
     * Holds 27 entries, the same count as the riddle array above; the trailing comma after the
     * last entry adds no element. Entry i answers riddle i. For example, index 2 is "(Тарелке)",
     * which completes the third riddle ending "Подают всегда в ...". A new riddle must get its
     * answer inserted at the same index, or every later answer shifts onto the wrong question.
     * Removing one entry without the other has the same effect, and an index past the shorter
     * array's end throws ArrayIndexOutOfBoundsException.
     */
    public String[] Otvet_Voprosi_s_Otvetami = {

            "(Подушка)",
            "(Петух)",
            "(Тарелке)",
            "(Чашку)",
            "(Индюк)",
            "(Шар)",
            "(Золушка)",
            "(Корова из-за угла выглядывает)",
            "(Три поросенка)",
            "(Буратино)",
            "(сорока)",
            "(соловья)",
            "(Часы)",
            "(Шапка)",
            "(Лужа)",
            "(Коньки, лед)",
            "(Волосы)",
            "(Сова)",
            "(Светофор)",
            "(Дверь)",
            "(Фальшивая монета)",
            "(Язык)",
            "(Веник)",
            "(Бочка)",
            "(Июль)",
            "(Море)",
            "(Колокол)",
    };

    // Answers to the joke questions, and the drawable resource ids for the help images.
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
     * Has no access modifier, so only classes in this same package can read it, unlike the public
     * arrays above. All three entries hold the same id, lock_open1, so indices 0, 1 and 2 all give
     * the same image, and the index a caller picks changes nothing. The length is fixed at 3 by
     * the initializer, so index 3 or higher throws ArrayIndexOutOfBoundsException. Changing one
     * help step's image means editing only that slot.
     */
    int[] rasm_help=new int[]
            {
                    R.drawable.lock_open1,
                    R.drawable.lock_open1,
                    R.drawable.lock_open1
            };
}
