/*
 * String names for logged events and their items: sharing, the rating dialog's choices, share
 * items named after four dismissal types, and one store event for each app in AppLinks.
 */
package util;

public class AnalyticsEvents {

    public static final String EVENT_SHARE = "share";
    public static final String ITEM_SHARE_APP = "share_app";

    public static final String EVENT_RATING_DIALOG = "rating_dialog";
    public static final String EVENT_RATING_STORE = "rating_store";
    public static final String EVENT_RATING_LATER = "rating_later";
    public static final String EVENT_RATING_NEVER = "rating_never";

    public static final String SHARE_WITHOUT_JUST_CAUSE = "share_sem_justa_causa";
    public static final String SHARE_RESIGNATION = "share_pedido_demissao";
    public static final String SHARE_AGREEMENT = "share_acordo";
    public static final String SHARE_WITH_JUST_CAUSE = "share_justa_causa";

    /**
     * Each store_* name pairs with one package of AppLinks; ExtrasTest expects exactly these
     * values after the matching tile or button is clicked.
     */
    public static final String trabalhistaEvent = "store_trabalhista";
    public static final String contadorEvent = "store_contador";
    public static final String rangoBirdEvent = "store_rango_bird";
    public static final String folhaEvent = "store_folha";
    public static final String calculatorEvent = "store_calculator";
    public static final String concursosEvent = "store_concursos";
    public static final String listaEvent = "store_lista";
    public static final String listaFlexEvent = "store_lista_flex";
}
