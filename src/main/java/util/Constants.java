package util;

public class Constants {

    // Dismissal types, carried in the "tipoDemissao" extra
    public static final int SEM_JUSTA_CAUSA = 1;
    public static final int PEDIDO_DEMISSAO = 2;
    public static final int ACORDO = 3;
    public static final int JUSTA_CAUSA = 4;
    public static final int EXPERIENCIA_DEMITIDO = 5;
    public static final int EXPERIENCIA_PEDIDO_DEMISSAO = 6;

    // Extras of the text screens
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TEXT = "content";
    public static final String EXTRA_IS_HTML = "isHtml";

    // Preferences: the file name and the rating keys
    public static final String PREFERENCES_FILE = "rescisao_trabalhista_prefs";
    public static final String RATING_LAST_DAY = "rating_last_day";
    public static final String RATING_ALREADY_COMPLETED = "rating_already_completed";
    public static final String RATING_LATER_DATE = "rating_later_date";
}
