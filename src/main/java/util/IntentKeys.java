package util;

public class IntentKeys {

    // Preferences file and key that remember the store dialog of AplicativosActivity
    public static final String dialogKey = "dialog_aplicativos";
    public static final String dialogValue = "nao_mostrar_novamente";
}
