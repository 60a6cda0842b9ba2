package util;

/** INSS and IRRF withheld from a monthly payment, by the tables in force from May 2023. */
public class CalculadoraDescontos {

    private static final double[] INSS_LIMITES = {1320.00, 2571.29, 3856.94, 7507.49};
    private static final double[] INSS_ALIQUOTAS = {0.075, 0.09, 0.12, 0.14};

    private static final double[] IRRF_LIMITES = {2112.00, 2826.65, 3751.05, 4664.68};
    private static final double[] IRRF_ALIQUOTAS = {0.075, 0.15, 0.225, 0.275};
    private static final double[] IRRF_DEDUCOES = {158.40, 370.40, 651.73, 884.96};
    private static final double DEDUCAO_DEPENDENTE = 189.59;
    private static final double DESCONTO_SIMPLIFICADO = 528.00;

    /** Progressive INSS: each bracket's rate on the part of the base inside it, up to the ceiling. */
    public static double calcularInss(double base) {
        double inss = 0;
        double limiteAnterior = 0;
        for (int i = 0; i < INSS_LIMITES.length && base > limiteAnterior; i++) {
            inss += (Math.min(base, INSS_LIMITES[i]) - limiteAnterior) * INSS_ALIQUOTAS[i];
            limiteAnterior = INSS_LIMITES[i];
        }
        return inss;
    }

    /**
     * IRRF on the base less INSS and the dependents' deduction, or on the gross value less the
     * simplified discount when that gives the smaller base.
     */
    public static double calcularIrrf(double baseSemInss, int dependentes, double bruto) {
        double base = Math.min(baseSemInss - dependentes * DEDUCAO_DEPENDENTE, bruto - DESCONTO_SIMPLIFICADO);
        if (base <= IRRF_LIMITES[0]) {
            return 0;
        }
        int faixa = 1;
        while (faixa < IRRF_LIMITES.length && base > IRRF_LIMITES[faixa]) {
            faixa++;
        }
        return Math.max(0, base * IRRF_ALIQUOTAS[faixa - 1] - IRRF_DEDUCOES[faixa - 1]);
    }
}
