/*
 * Drives the two FGTS screens under Robolectric: the deposit-balance calculator and the
 * termination-fine calculator. Each is reached either from the main screen through the FGTS menu
 * or by building it directly. Each test types dates and a salary in cents through the Screens
 * helpers and clicks calculate. It then checks the result screen's texts, visibilities and shared
 * text, or reads only the month count from the started intent. The fine screen computes either
 * from the salary, giving the 40% fine, or from a known balance. A confirmation dialog gates the
 * switch to balance mode, and there the 20% agreement fine can be picked. Further tests check that
 * an empty date field blocks the calculation, and check the titles and texts of the help dialogs.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.assertBackOpensMain;
import static com.telbetia.indi.rescisaotrabalhista.Screens.next;
import static com.telbetia.indi.rescisaotrabalhista.Screens.open;
import static com.telbetia.indi.rescisaotrabalhista.Screens.sharedText;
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
import android.widget.RadioButton;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoFGTSActivity;
import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoMultaFGTSActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoFGTSActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoMultaFGTSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FgtsTest {

    /** 01/01/2020 to 31/12/2022: 36 months. */
    private static final String ADMISSION = "1/1/2020", DISMISSAL = "31/12/2022";

    /**
     * Builds a fully set-up main activity, then follows the FGTS button to the menu and the given
     * menu button, so the calculator is reached along the same path a user takes; the class
     * argument types the returned screen.
     */
    private static <T extends Activity> T fromFgtsMenu(int button, Class<T> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MenuFGTSActivity menu = open(main, R.id.btFGTS, MenuFGTSActivity.class);
        return open(menu, button, expected);
    }

    @Test
    public void balanceCalculatorShowsTheDepositsOnItsResultWhichSharesAndGoesBack() {
        Activity calc = fromFgtsMenu(R.id.btFGTS, CalculoFGTSActivity.class);
        typeDates(calc, ADMISSION, DISMISSAL);
        type(calc, R.id.edSalario, "300000");
        calc.findViewById(R.id.btCalcular).performClick();

        // 8% of 3000 = 240: 240 for January 2020, 34 full months, 248 for 31 days of December
        // 2022, and 3 x 240 for the 13th salaries = 9368.
        Activity result = next(calc, ResultadoFGTSActivity.class);
        assertEquals("Saldo aproximado do FGTS depositado em 36 meses:", text(result, R.id.tvSaldoMeses));
        // The asterisk and the no-break space after R$ are part of the displayed text, so the
        // comparison must include them exactly.
        assertEquals("R$\u00a09.368,00*", text(result, R.id.tvSaldo));

        // The shared text is matched by substring, so lines around these can change freely, but
        // the salary and period lines must stay joined by a single newline.
        String shared = sharedText(result, R.id.btShare);
        assertTrue(shared, shared.contains("Valor do salário: R$\u00a03.000,00\nPeríodo trabalhado: 36 meses"));
        assertTrue(shared, shared.contains("O seu saldo aproximado: R$\u00a09.368,00"));
        assertBackOpensMain(result);
    }

    @Test
    public void fineBySalaryIsFortyPercentOfTheDeposits() {
        Activity calc = fromFgtsMenu(R.id.btMultaFGTS, CalculoMultaFGTSActivity.class);
        typeDates(calc, ADMISSION, DISMISSAL);
        type(calc, R.id.edSalario, "300000");
        calc.findViewById(R.id.btCalcular).performClick();

        Activity result = next(calc, ResultadoMultaFGTSActivity.class);
        // Salary mode shows only the 40% block; with the same span and salary as the balance test,
        // 40% of its 9368 gives 3747.20.
        assertEquals(View.VISIBLE, result.findViewById(R.id.containerMulta40).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.containerMulta20).getVisibility());
        assertEquals("R$\u00a03.747,20*", text(result, R.id.tvSaldo));

        String shared = sharedText(result, R.id.btShare);
        // The period line, an empty line and the 40% heading must appear together as one
        // substring.
        assertTrue(shared, shared.contains("Período trabalhado: 36 meses\n\nMulta de 40% do FGTS (demissão sem justa causa):\nR$\u00a03.747,20"));
        assertBackOpensMain(result);
    }

    @Test
    public void fineByBalanceAsksFirstAndTakesTwentyPercentOfTheBalance() {
        Activity calc = Robolectric.buildActivity(CalculoMultaFGTSActivity.class).setup().get();
        View balanceContainer = calc.findViewById(R.id.containerSaldo);

        // Declining the dialog goes back to the salary.
        calc.findViewById(R.id.rdSaldo).performClick();
        // Picking balance mode opens a dialog; declining it must leave the salary radio checked
        // and the balance field hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // AlertDialog buttons deliver their clicks through a handler message, so the looper must
        // run before the visibilities and radio state are read.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) calc.findViewById(R.id.rdSalario)).isChecked());
        assertEquals(View.GONE, balanceContainer.getVisibility());

        calc.findViewById(R.id.rdSaldo).performClick();
        // Confirming swaps the inputs: the balance container is shown and the salary container is
        // hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, balanceContainer.getVisibility());
        assertEquals(View.GONE, calc.findViewById(R.id.containerSalario).getVisibility());

        typeDates(calc, ADMISSION, DISMISSAL);
        // 1000000 is read as cents, that is 10000.00; the 20% agreement fine on it is 2000.00.
        type(calc, R.id.edSaldo, "1000000");
        calc.findViewById(R.id.rdMulta20).performClick();
        calc.findViewById(R.id.btCalcular).performClick();

        Activity result = next(calc, ResultadoMultaFGTSActivity.class);
        assertEquals(View.GONE, result.findViewById(R.id.containerMulta40).getVisibility());
        assertEquals(View.VISIBLE, result.findViewById(R.id.containerMulta20).getVisibility());
        assertEquals("R$\u00a02.000,00*", text(result, R.id.tvSaldoAcordo));
        String shared = sharedText(result, R.id.btShare);
        assertTrue(shared, shared.contains("Multa de 20% do FGTS (demissão por acordo):\nR$\u00a02.000,00"));
        // Balance mode shares no period line, even though the dates were typed.
        assertFalse(shared, shared.contains("Período trabalhado"));
    }

    @Test
    public void bothCalculatorsCountEachCalendarMonthTheContractTouches() {
        // Each row holds admission, dismissal and the expected month count; partial months at
        // either end count as whole, so a span inside one month gives 1 and a 15th-to-14th year
        // gives 13.
        String[][] spans = {{"1/1/2024", "30/4/2024", "4"}, {"1/11/2023", "29/2/2024", "4"},
                {"15/3/2021", "14/3/2022", "13"}, {"1/2/2023", "31/1/2024", "12"}, {"1/3/2024", "20/3/2024", "1"}};
        for (Class<? extends Activity> calculator : Arrays.asList(CalculoFGTSActivity.class, CalculoMultaFGTSActivity.class)) {
            for (String[] span : spans) {
                // A new activity for each span keeps one case's fields and started intents out of
                // the next.
                Activity calc = Robolectric.buildActivity(calculator).setup().get();
                typeDates(calc, span[0], span[1]);
                type(calc, R.id.edSalario, "300000");
                calc.findViewById(R.id.btCalcular).performClick();
                // The test reads only the started intent; its meses extra defaults to -1, so a
                // missing extra fails the comparison.
                Intent result = shadowOf(calc).getNextStartedActivity();
                // The failure message names the calculator and the admission date, so a failing
                // row can be identified.
                assertEquals(calculator.getSimpleName() + " " + span[0], span[2], String.valueOf(result.getIntExtra("meses", -1)));
            }
        }
    }

    @Test
    public void emptyDateFieldIsMarkedAndNothingIsCalculated() {
        Activity calc = Robolectric.buildActivity(CalculoFGTSActivity.class).setup().get();
        typeDates(calc, ADMISSION, DISMISSAL);
        // All dates are typed first, then only the dismissal month is cleared, so exactly one
        // field is left to be flagged.
        type(calc, R.id.edMesDemissao, "");
        type(calc, R.id.edSalario, "300000");
        calc.findViewById(R.id.btCalcular).performClick();

        // The empty field must get the error text and the focus, and no result screen may start.
        EditText month = calc.findViewById(R.id.edMesDemissao);
        assertEquals("Digite o mês da demissão!", month.getError().toString());
        assertTrue(month.hasFocus());
        assertNull(shadowOf(calc).getNextStartedActivity());
    }

    @Test
    public void helpIconsAndDoubtsMenuOpenTheirDialogs() {
        Activity saldo = Robolectric.buildActivity(CalculoFGTSActivity.class).setup().get();
        // The action_settings menu item opens the doubts dialog on both calculators, each with its
        // own text.
        shadowOf(saldo).clickMenuItem(R.id.action_settings);
        assertDialog(saldo, R.string.duvidas, R.string.texto_duvidas_fgts);

        Activity multa = Robolectric.buildActivity(CalculoMultaFGTSActivity.class).setup().get();
        shadowOf(multa).clickMenuItem(R.id.action_settings);
        assertDialog(multa, R.string.duvidas, R.string.texto_duvidas_multa_fgts);
        // The fine screen also has a percentage help icon that opens its own dialog.
        multa.findViewById(R.id.ivPercentual).performClick();
        assertDialog(multa, R.string.percentual, R.string.texto_fgts_multa_percentual);
    }

    private static void assertDialog(Activity activity, int title, int message) {
        // Reads the dialog shown last, so each check must follow directly after the click that
        // opens that dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
    }
}
