/*
 * Package names of related apps and their store listing addresses, each address being the store
 * prefix followed by the package.
 */
package util;

public class AppLinks {

    /**
     * Shared prefix of every Url field below; ExtrasTest writes it out again as STORE.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * The package is used to launch the app when it is installed, and the address otherwise;
     * ExtrasTest checks both paths, the launch with the contador pair.
     */
    public static final String trabalhistaPackage = "com.telbetia.indi.trabalhista";
    public static final String trabalhistaUrl = STORE_URL + trabalhistaPackage;

    public static final String contadorPackage = "com.telbetia.indi.contador";
    public static final String contadorUrl = STORE_URL + contadorPackage;

    public static final String rangoBirdPackage = "com.telbetia.indi.rangobird";
    public static final String rangoBirdUrl = STORE_URL + rangoBirdPackage;

    public static final String folhaPackage = "com.telbetia.indi.folha";
    public static final String folhaUrl = STORE_URL + folhaPackage;

    public static final String calculatorPackage = "com.telbetia.indi.calculator";
    public static final String calculatorUrl = STORE_URL + calculatorPackage;

    public static final String concursosPackage = "com.telbetia.indi.concursos";
    public static final String concursosUrl = STORE_URL + concursosPackage;

    public static final String listaPackage = "com.telbetia.indi.lista";
    public static final String listaUrl = STORE_URL + listaPackage;

    public static final String listaFlexPackage = "com.telbetia.indi.listaflex";
    public static final String listaFlexUrl = STORE_URL + listaFlexPackage;
}
