/*
 * Exercises the general termination calculator and its result screen for each dismissal type. It
 * also calls the INSS and IRRF functions of CalculadoraDescontos directly. Each screen test builds
 * the calculator with a tipoDemissao extra and types the dates and a salary in cents. It then
 * clicks calculate and reads the result's texts, visibilities and shared text, plus the last
 * logged event. Two paths stop at a dialog that must be answered before the result starts: a
 * resignation with indemnified notice, and a December dismissal with a vacation date filled in.
 * Validation tests check the field errors and the dates dialog.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.assertBackOpensMain;
import static com.telbetia.indi.rescisaotrabalhista.Screens.lastEvent;
import static com.telbetia.indi.rescisaotrabalhista.Screens.next;
import static com.telbetia.indi.rescisaotrabalhista.Screens.sharedText;
import static com.telbetia.indi.rescisaotrabalhista.Screens.shownDialog;
import static com.telbetia.indi.rescisaotrabalhista.Screens.text;
import static com.telbetia.indi.rescisaotrabalhista.Screens.type;
import static com.telbetia.indi.rescisaotrabalhista.Screens.typeDates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoGeralRescisaoActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoRescisaoGeralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import util.CalculadoraDescontos;
import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class RescisaoTest {

    /** Writes money as NumberFormat pt-BR prints it: "R$", a no-break space, the amount. */
    private static String r(String s) {
        return s.replace("R$ ", "R$\u00A0");
    }

    /**
     * True only for VISIBLE; both GONE and INVISIBLE count as not shown.
     */
    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the calculator as the main screen does and types the dates (d/m/yyyy) and the salary in cents. */
    private static CalculoGeralRescisaoActivity fill(int tipo, String admissao, String demissao, String salario) {
        // The tipoDemissao extra decides which input fields and result lines appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculoGeralRescisaoActivity.class)
                .putExtra("tipoDemissao", tipo);
        CalculoGeralRescisaoActivity a = Robolectric.buildActivity(CalculoGeralRescisaoActivity.class, intent).setup().get();
        typeDates(a, admissao, demissao);
        type(a, R.id.edSalario, salario);
        return a;
    }

    private static void selectAviso(Activity a, int position) {
        ((Spinner) a.findViewById(R.id.spinerAviso)).setSelection(position);
        // A Spinner reports a new selection through a posted callback, so the looper is advanced
        // before anything is calculated.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void semJustaCausaComputesTheResultThatIsSharedAndLeadsBackToMain() {
        // With a 6000.00 salary and dismissal on day 20, the salary balance is 6000 / 30 x 20 =
        // 4000.
        CalculoGeralRescisaoActivity calculo = fill(Constants.SEM_JUSTA_CAUSA, "10/2/2022", "20/6/2023", "600000");
        assertEquals(r("R$ 6.000,00"), text(calculo, R.id.edSalario));
        assertTrue(shown(calculo, R.id.containerUltimasFerias));

        calculo.findViewById(R.id.btCalcular).performClick();
        ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);

        assertEquals("Demissão sem justa causa", text(res, R.id.tvTitle));
        assertEquals("Admissão: 10/2/2022", text(res, R.id.tvAdmissao));
        assertEquals(r("Salário base: R$ 6.000,00"), text(res, R.id.tvSalarioBase));
        // Three days of worked notice at 6000 / 30 = 200 a day give 600.
        assertEquals(r("Indenização do aviso trabalhado (3 dias): R$ 600,00"), text(res, R.id.tvAvisoValor));
        assertEquals(r("Saldo de salário: R$ 4.000,00"), text(res, R.id.tvSaldoSalario));
        assertEquals(r("Desconto INSS: R$ 385,92"), text(res, R.id.tvSaldoSalarioINSS));
        assertEquals(r("Desconto IR: R$ 150,40"), text(res, R.id.tvSaldoSalarioIR));
        // The 13th at 6/12 of 6000 is 3000, and the vacation at 5/12 is 2500.
        assertEquals(r("13º salário proporcional (6/12): R$ 3.000,00"), text(res, R.id.tvDecimoTerceiro));
        assertEquals(r("Desconto IR: R$ 27,00"), text(res, R.id.tvDecimoTerceiroIR));
        assertEquals(r("Férias proporcionais (5/12): R$ 2.500,00"), text(res, R.id.tvFeriasProporcionais));
        // Gross is 600 + 4000 + 3000 + 2500 = 10100, plus 833.33, a third of the 2500 vacation,
        // giving 10933.33; net is 10933.33 - 826.38 = 10106.95.
        assertEquals(r("Total bruto: R$ 10.933,33"), text(res, R.id.tvTotalBruto));
        assertEquals(r("Total de descontos: R$ 826,38"), text(res, R.id.tvTotalDescontos));
        assertEquals(r("Total líquido: R$ 10.106,95"), text(res, R.id.tvLiquido));
        assertEquals("Meses trabalhados: 17", text(res, R.id.tvMesesFGTS));
        assertEquals(r("Multa do FGTS: R$ 3.334,40*"), text(res, R.id.tvValorMulta));
        assertTrue(shown(res, R.id.tvSaldoSalarioIR) && shown(res, R.id.containerFGTS));

        String shared = sharedText(res, R.id.btShare);
        assertTrue(shared.contains(r("Total líquido: R$ 10.106,95")));
        // The event is checked by prefix only, so the logged name may carry more after the
        // dismissal type.
        assertTrue(lastEvent().startsWith("share_sem_justa_causa"));

        assertBackOpensMain(res);
    }

    @Test
    public void justaCausaAsksNoNoticeAndShowsOnlyTheSalaryBalance() {
        CalculoGeralRescisaoActivity calculo = fill(Constants.JUSTA_CAUSA, "10/2/2022", "20/6/2023", "300000");
        // Justa causa hides the notice and last-vacation inputs before anything is calculated.
        assertEquals(View.GONE, calculo.findViewById(R.id.containerAvisoPrevio).getVisibility());
        assertEquals(View.GONE, calculo.findViewById(R.id.containerUltimasFerias).getVisibility());

        calculo.findViewById(R.id.btCalcular).performClick();
        ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);

        assertEquals(r("Saldo de salário: R$ 2.000,00"), text(res, R.id.tvSaldoSalario));
        assertEquals(r("Total bruto: R$ 2.000,00"), text(res, R.id.tvTotalBruto));
        // 2000 - 1839.80 = 160.20, which matches the INSS table tested below: 99 up to 1320, plus
        // 9% of the 680 above it. IR is zero, as at 2112 in the IRRF test.
        assertEquals(r("Total líquido: R$ 1.839,80"), text(res, R.id.tvLiquido));
        // Every line or block that needs notice, 13th salary, vacation or FGTS must be gone.
        for (int id : new int[]{R.id.tvSaldoSalarioIR, R.id.tvTipoAviso, R.id.tvAvisoValor,
                R.id.containerDecimoTerceiro, R.id.containerFerias, R.id.containerFGTS, R.id.tvInfoFGTS}) {
            assertEquals(View.GONE, res.findViewById(id).getVisibility());
        }

        // The export button must also yield shared text that carries the amount.
        assertTrue(sharedText(res, R.id.btExport).contains(r("R$ 2.000,00")));
        assertTrue(lastEvent().startsWith("share_justa_causa"));
    }

    @Test
    public void acordoHalvesTheIndemnifiedNoticeAndFinesTwentyPercent() {
        CalculoGeralRescisaoActivity calculo = fill(Constants.ACORDO, "10/2/2022", "20/6/2023", "300000");
        // Position 1 of the notice spinner is the indemnified notice, as the result's Indenizado
        // line confirms.
        selectAviso(calculo, 1);
        calculo.findViewById(R.id.btCalcular).performClick();
        ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);

        assertEquals("Aviso prévio: Indenizado", text(res, R.id.tvTipoAviso));
        // 1650 is half of 3300, that is 33 days at 100 a day; the indemnified 13th below is half
        // of one twelfth of 3000, which gives 125.
        assertEquals(r("Aviso prévio indenizado: R$ 1.650,00"), text(res, R.id.tvAvisoValor));
        assertEquals(r("13º salário indenizado (1/12): R$ 125,00"), text(res, R.id.tvDecimoIndenizado));
        // Halving the salary of the first test and halving its 40% rate to 20% quarters the fine:
        // 3334.40 / 4 = 833.60.
        assertEquals(r("Multa do FGTS: R$ 833,60*"), text(res, R.id.tvValorMulta));
        assertTrue(text(res, R.id.tvInfoFGTS).contains("20%"));

        sharedText(res, R.id.btShare);
        assertTrue(lastEvent().startsWith("share_acordo"));
    }

    @Test
    public void pedidoDemissaoWithIndemnifiedNoticeAsksFirstThenShowsTheNoticeToPay() {
        CalculoGeralRescisaoActivity calculo = fill(Constants.PEDIDO_DEMISSAO, "10/2/2022", "20/6/2023", "300000");
        selectAviso(calculo, 1);
        calculo.findViewById(R.id.btCalcular).performClick();
        // Calculate stops at a confirmation dialog, and nothing starts until its positive button
        // is pressed.
        assertNull(shadowOf(calculo).getNextStartedActivity());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their clicks through a handler message, so the looper must
        // run before the listener can start the result.
        ShadowLooper.idleMainLooper();
        ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);

        // The notice the resigning worker owes is a full month's salary, 3000, counted as a
        // discount, and no FGTS block is shown.
        assertEquals(r("Aviso prévio a pagar (desconto): R$ 3.000,00"), text(res, R.id.tvAvisoValor));
        assertTrue(shown(res, R.id.tvAvisoValor));
        assertEquals(r("Total de descontos: R$ 3.275,40"), text(res, R.id.tvTotalDescontos));
        assertEquals(View.GONE, res.findViewById(R.id.containerFGTS).getVisibility());

        assertTrue(sharedText(res, R.id.btShare).contains(r("Aviso prévio a pagar (desconto): R$ 3.000,00")));
        assertTrue(lastEvent().startsWith("share_pedido_demissao"));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsComputed() {
        // A salary typed as 000 is zero and is treated like an empty salary.
        CalculoGeralRescisaoActivity calculo = fill(Constants.SEM_JUSTA_CAUSA, "10/2/2022", "20/6/2023", "000");
        type(calculo, R.id.edDiaAdmissao, "");
        // Errors come one at a time in field order: first the admission day, then, once that is
        // filled, the salary gets both the error and the focus.
        calculo.findViewById(R.id.btCalcular).performClick();
        assertEquals("Digite o dia da admissão!", ((EditText) calculo.findViewById(R.id.edDiaAdmissao)).getError().toString());

        type(calculo, R.id.edDiaAdmissao, "10");
        calculo.findViewById(R.id.btCalcular).performClick();
        EditText salario = calculo.findViewById(R.id.edSalario);
        assertEquals("Digite o valor do último salário!", salario.getError().toString());
        assertTrue(salario.hasFocus());
        assertNull(shadowOf(calculo).getNextStartedActivity());
    }

    @Test
    public void dismissalBeforeAdmissionOrAnImpossibleDateShowsTheDatesDialog() {
        // A dismissal before the admission, a month 13 and day 31 of April, which has 30 days,
        // must all open the same dates dialog and start nothing.
        for (String demissao : new String[]{"20/1/2022", "20/13/2023", "31/4/2024"}) {
            // The reset makes shownDialog read this round's dialog rather than the previous
            // round's.
            ShadowAlertDialog.reset();
            CalculoGeralRescisaoActivity calculo = fill(Constants.SEM_JUSTA_CAUSA, "10/2/2022", demissao, "300000");
            calculo.findViewById(R.id.btCalcular).performClick();

            AlertDialog dialog = shownDialog();
            assertTrue(shadowOf(dialog).getMessage().toString().contains("não pode ser anterior"));
            assertNull(shadowOf(calculo).getNextStartedActivity());
        }
    }

    @Test
    public void decemberDismissalAsksForThe13thInstalmentsAlreadyPaidAndARecalculationForgetsThem() {
        // A dismissal in month 12 with a vacation-return date filled makes calculate first ask, in
        // a custom dialog, about the 13th instalments already paid.
        CalculoGeralRescisaoActivity calculo = fill(Constants.SEM_JUSTA_CAUSA, "10/2/2022", "20/12/2023", "300000");
        int[] ferias = {R.id.edDiaFeriasData, R.id.edMesFeriasData, R.id.edAnoFeriasData};
        String[] volta = {"1", "11", "2023"};
        for (int i = 0; i < ferias.length; i++) {
            type(calculo, ferias[i], volta[i]);
        }
        calculo.findViewById(R.id.btCalcular).performClick();
        assertNull(shadowOf(calculo).getNextStartedActivity());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With one instalment chosen, the result is marked as the second instalment: 12/12 of 3000
        // is 3000, and half of it, 1500, is shown.
        dialog.findViewById(R.id.rdUmaParcela).performClick();
        dialog.findViewById(R.id.btConfirm).performClick();
        assertFalse(dialog.isShowing());
        ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);

        assertEquals(r("13º salário proporcional (12/12): (2ª parcela) R$ 1.500,00"), text(res, R.id.tvDecimoTerceiro));
        assertTrue(shown(res, R.id.tvInfoDecimoTerceiro));

        // Emptied vacation-return date and a May dismissal: neither the date nor the instalments stay.
        for (int id : ferias) {
            type(calculo, id, "");
        }
        // With no vacation date and a dismissal in month 5, the dialog is skipped and the earlier
        // instalment choice is not reused: 5/12 of 3000 = 1250, shown with no instalment mark.
        type(calculo, R.id.edMesDemissao, "5");
        calculo.findViewById(R.id.btCalcular).performClick();
        res = next(calculo, ResultadoRescisaoGeralActivity.class);
        assertEquals(r("13º salário proporcional (5/12): R$ 1.250,00"), text(res, R.id.tvDecimoTerceiro));
    }

    @Test
    public void equalSpansCountTheSameMonthsWhetherOrNotTheyCrossTheYear() {
        String[][] spans = {{"1/1/2024", "30/4/2024", "4"}, {"1/11/2023", "29/2/2024", "4"},
                {"1/2/2023", "31/1/2024", "12"}, {"1/3/2024", "20/3/2024", "1"}};
        for (String[] span : spans) {
            // A new calculator for each span keeps one span's fields from carrying over into the
            // next.
            CalculoGeralRescisaoActivity calculo = fill(Constants.SEM_JUSTA_CAUSA, span[0], span[1], "300000");
            calculo.findViewById(R.id.btCalcular).performClick();
            ResultadoRescisaoGeralActivity res = next(calculo, ResultadoRescisaoGeralActivity.class);
            assertEquals("Meses trabalhados: " + span[2], text(res, R.id.tvMesesFGTS));
        }
    }

    @Test
    public void inssFollowsThe2023ProgressiveTableUpToItsCeiling() {
        // Amounts are in reais, with a half-cent tolerance; 1000 lies wholly in the first bracket,
        // and 7.5% of it gives 75.
        assertEquals(75.00, CalculadoraDescontos.calcularInss(1000.00), 0.005);
        assertEquals(99.00, CalculadoraDescontos.calcularInss(1320.00), 0.005);
        // 2571.29 adds 9% of the 1251.29 above 1320 to the 99, giving 211.62.
        assertEquals(211.62, CalculadoraDescontos.calcularInss(2571.29), 0.005);
        assertEquals(365.89, CalculadoraDescontos.calcularInss(3856.94), 0.005);
        // From 7507.49 upward the contribution stays capped at 876.97.
        assertEquals(876.97, CalculadoraDescontos.calcularInss(7507.49), 0.005);
        assertEquals(876.97, CalculadoraDescontos.calcularInss(20000.00), 0.005);
    }

    @Test
    public void irrfFollowsThe2023TableWithDependentsAndTheSimplifiedDiscount() {
        // At 2112 nothing is due, while at 2500 the tax is already 29.10.
        assertEquals(0.00, CalculadoraDescontos.calcularIrrf(2112.00, 0, 9000), 0.005);
        assertEquals(29.10, CalculadoraDescontos.calcularIrrf(2500.00, 0, 9000), 0.005);
        assertEquals(79.60, CalculadoraDescontos.calcularIrrf(3000.00, 0, 9000), 0.005);
        assertEquals(248.27, CalculadoraDescontos.calcularIrrf(4000.00, 0, 9000), 0.005);
        assertEquals(490.04, CalculadoraDescontos.calcularIrrf(5000.00, 0, 9000), 0.005);
        // two dependents take 379.18 off: 4620.82 falls in the 22.5% bracket
        assertEquals(387.95, CalculadoraDescontos.calcularIrrf(5000.00, 2, 9000), 0.005);
        // the simplified discount gives the smaller base: 3000 - 528 = 2472
        assertEquals(27.00, CalculadoraDescontos.calcularIrrf(3000.00, 0, 3000), 0.005);
    }
}
