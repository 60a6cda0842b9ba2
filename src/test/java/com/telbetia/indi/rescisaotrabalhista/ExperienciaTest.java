/*
 * Robolectric tests of the experiência flow: from MainActivity through its menu to the calculation
 * screen, then to the result screen built from the intent that Calcular starts. openCalculo checks
 * the type each menu button puts in the tipoDemissao extra, and calculate types the dates and
 * salary and returns the started intent, or null when a dialog is shown instead. The result tests
 * check amounts in Brazilian currency, with a non-breaking space after R$, as well as sharing and
 * back navigation.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.assertBackOpensMain;
import static com.telbetia.indi.rescisaotrabalhista.Screens.nextIntent;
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
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoDemissaoExperienciaActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoDemissaoExperienciaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class ExperienciaTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens the calculation screen from the experiência menu, reached from the main screen. */
    private CalculoDemissaoExperienciaActivity openCalculo(int menuButton, int expectedType) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btDemissaoExperiencia).performClick();
        Intent toMenu = shadowOf(main).getNextStartedActivity();
        MenuDemissaoExperienciaActivity menu =
                Robolectric.buildActivity(MenuDemissaoExperienciaActivity.class, toMenu).setup().get();
        menu.findViewById(menuButton).performClick();
        Intent toCalculo = nextIntent(menu, CalculoDemissaoExperienciaActivity.class);
        // Fails early if a menu button sends the wrong type, before any calculation runs.
        assertEquals(expectedType, toCalculo.getIntExtra("tipoDemissao", 0));
        return Robolectric.buildActivity(CalculoDemissaoExperienciaActivity.class, toCalculo).setup().get();
    }

    /** Types the dates and the salary, clicks Calcular and returns what it started, or null. */
    private static Intent calculate(Activity calculo, String admission, String dismissal, String salary) {
        typeDates(calculo, admission, dismissal);
        // Typed as digits counted as cents: 300000 is R$ 3.000,00.
        type(calculo, R.id.edSalario, salary);
        calculo.findViewById(R.id.btCalcular).performClick();
        // getNextStartedActivity also removes the intent it returns, so each call sees only what
        // its own click started.
        return shadowOf(calculo).getNextStartedActivity();
    }

    @Test
    public void fuiDemitidoAddsTheContractFineAndTheResultSharesAndGoesBack() {
        CalculoDemissaoExperienciaActivity calculo = openCalculo(R.id.btFuiDemitido, Constants.EXPERIENCIA_DEMITIDO);
        // 30 days worked of a 45-day term: 15 days left, half of them paid as the fine.
        Intent toResult = calculate(calculo, "1/3/2024", "31/3/2024", "300000");
        // The target is checked before the activity is built, so a wrong screen fails here rather
        // than inside setup.
        assertEquals(ResultadoDemissaoExperienciaActivity.class.getName(), toResult.getComponent().getClassName());
        Activity result = Robolectric.buildActivity(ResultadoDemissaoExperienciaActivity.class, toResult).setup().get();

        assertEquals("Admissão: 1/3/2024", text(result, R.id.tvAdmissao));
        assertEquals("Salário base: R$\u00a03.000,00", text(result, R.id.tvSalarioBase));
        // The fine is 7,5 of the 15 remaining days at 3.000 / 30 = 100 a day, so 750,00.
        String fine = text(result, R.id.tvMultaQuebra);
        assertEquals(context.getString(R.string.multa_quebra_de_contrato, "R$\u00a0750,00"), fine);
        // tvNota is shown together with the fine; the pediDemissao test expects both gone.
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvMultaQuebra).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.tvNota).getVisibility());
        assertEquals(context.getString(R.string.experiencia_tipo_demitido), text(result, R.id.tvTipoDemissao));
        assertEquals("Saldo de salário: R$\u00a03.000,00", text(result, R.id.tvSaldoSalario));
        // One twelfth for 30 days worked: 3.000 / 12 = 250,00.
        assertEquals(context.getString(R.string.rescisao_resultado_decimo_terceiro, "1", "R$\u00a0250,00"),
                text(result, R.id.tvDecimoTerceiro));
        // 3.000 + 250 + 250 + 83,33 + 750; INSS 263,06 + IR 27,00 + INSS 18,75 withheld.
        assertEquals("Total bruto: R$\u00a04.333,33", text(result, R.id.tvTotalBruto));
        // The withheld sums agree with CalculadoraDescontos: INSS on 3.000 is 1.320 × 7,5% +
        // 1.251,29 × 9% + 428,71 × 12% = 263,06; IRRF takes the smaller base, 3.000 − 528 = 2.472,
        // over 3.000 − 263,06, giving 2.472 × 7,5% − 158,40 = 27,00; and 250 × 7,5% = 18,75.
        assertEquals("Total de descontos: R$\u00a0308,81", text(result, R.id.tvTotalDescontos));
        // 4.333,33 − 308,81 = 4.024,52.
        assertEquals("Total líquido: R$\u00a04.024,52", text(result, R.id.tvLiquido));

        String shared = sharedText(result, R.id.btShare);
        // The trailing newline shows that the fine is a line of its own in the shared text.
        assertTrue(shared.contains(fine + "\n"));
        assertTrue(shared.contains("Total líquido: R$\u00a04.024,52"));
        // Share and export must produce identical text.
        assertEquals(shared, sharedText(result, R.id.btExport));

        assertBackOpensMain(result);
    }

    @Test
    public void pediDemissaoHidesTheFineAndTheNoteAndShowsItsLabel() {
        CalculoDemissaoExperienciaActivity calculo =
                openCalculo(R.id.btPediDemissao, Constants.EXPERIENCIA_PEDIDO_DEMISSAO);
        Intent toResult = calculate(calculo, "1/3/2024", "31/3/2024", "300000");
        Activity result = Robolectric.buildActivity(ResultadoDemissaoExperienciaActivity.class, toResult).setup().get();

        assertEquals(View.GONE, result.findViewById(R.id.tvMultaQuebra).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.tvNota).getVisibility());
        assertEquals(context.getString(R.string.rescisao_label_pedido_demissao_experiencia),
                text(result, R.id.tvTipoDemissao));
        // The same totals less the 750,00 fine: 4.333,33 − 750 = 3.583,33, and with the discounts
        // still 308,81 the net is 3.274,52.
        assertEquals("Total bruto: R$\u00a03.583,33", text(result, R.id.tvTotalBruto));
        assertEquals("Total líquido: R$\u00a03.274,52", text(result, R.id.tvLiquido));

        String shared = sharedText(result, R.id.btShare);
        // The hidden fine view must still hold non-empty text, or contains would be true for the
        // empty string and this assertion would fail; the shared text leaves that line out.
        assertFalse(shared.contains(text(result, R.id.tvMultaQuebra)));
        assertTrue(shared.contains(context.getString(R.string.rescisao_label_pedido_demissao_experiencia)));
    }

    @Test
    public void fifteenDaysOrMoreOfAMonthCountAsAWholeTwelfth() {
        // The same calculation screen is reused; each pass retypes the dates and salary and builds
        // a new result.
        CalculoDemissaoExperienciaActivity calculo =
                openCalculo(R.id.btPediDemissao, Constants.EXPERIENCIA_PEDIDO_DEMISSAO);
        // 15, 45 and 75 days worked.
        String[][] cases = {{"16/3/2024", "1", "R$\u00a0250,00"}, {"15/4/2024", "2", "R$\u00a0500,00"},
                {"15/5/2024", "3", "R$\u00a0750,00"}};
        // Each twelfth is 3.000 / 12 = 250,00, so 2 and 3 twelfths give 500,00 and 750,00.
        for (String[] c : cases) {
            Intent toResult = calculate(calculo, "1/3/2024", c[0], "300000");
            Activity result = Robolectric.buildActivity(ResultadoDemissaoExperienciaActivity.class, toResult).setup().get();
            assertEquals(context.getString(R.string.rescisao_resultado_decimo_terceiro, c[1], c[2]),
                    text(result, R.id.tvDecimoTerceiro));
        }
    }

    @Test
    public void moreThanNinetyDaysShowsTheLongPeriodDialogInsteadOfAResult() {
        CalculoDemissaoExperienciaActivity calculo = openCalculo(R.id.btFuiDemitido, Constants.EXPERIENCIA_DEMITIDO);
        // Clears dialogs shown earlier, so the dialog read below is the one this click opens.
        ShadowAlertDialog.reset();

        // 91 days (a leap year February between them).
        assertNull(calculate(calculo, "1/2/2024", "2/5/2024", "300000"));

        // The null intent above shows no result was started; 1/2 to 2/5/2024 is 29 + 31 + 30 + 1 =
        // 91 days.
        AlertDialog dialog = shownDialog();
        String message = shadowOf(dialog).getMessage().toString();
        // The message repeats the admission date as typed.
        assertTrue(message.contains("Data de Admissão: 1/2/2024"));
        assertTrue(message.contains(context.getString(R.string.periodo_alem_da_experiencia)));

        // Exactly 90 days is still a trial contract: it goes on to the result.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the day is retyped; the month and year stay, making 1/5/2024, 90 days after
        // admission.
        type(calculo, R.id.edDiaDemissao, "1");
        calculo.findViewById(R.id.btCalcular).performClick();
        nextIntent(calculo, ResultadoDemissaoExperienciaActivity.class);
    }
}
