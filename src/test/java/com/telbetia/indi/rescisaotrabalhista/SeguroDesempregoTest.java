/*
 * Drives the seguro-desemprego screens under Robolectric as a user would: the Screens helpers type
 * into fields, click buttons and build whichever activity the click started, using the Intent it
 * sent. Every test builds its own first activity, so no state passes between tests. Each click
 * that starts a screen must be followed by exactly one read of the started Intent, because reading
 * it takes it off the shadow's queue. Results are checked on screen, in the shared text and in the
 * extras the next screen receives.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.assertBackOpensMain;
import static com.telbetia.indi.rescisaotrabalhista.Screens.next;
import static com.telbetia.indi.rescisaotrabalhista.Screens.nextIntent;
import static com.telbetia.indi.rescisaotrabalhista.Screens.open;
import static com.telbetia.indi.rescisaotrabalhista.Screens.sharedText;
import static com.telbetia.indi.rescisaotrabalhista.Screens.text;
import static com.telbetia.indi.rescisaotrabalhista.Screens.type;
import static com.telbetia.indi.rescisaotrabalhista.Screens.typeDates;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoSeguroDesempregoActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoSeguroDesempregoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import util.Constants;

@RunWith(RobolectricTestRunner.class)
public class SeguroDesempregoTest {

    @Test
    public void calculatorShowsInstallmentsAndValueOnItsResultWhichSharesAndGoesBack() {
        // Starting at MainActivity walks the real navigation path, so each open also asserts that
        // the button starts the expected class.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity menu = open(main, R.id.btSeguro, MenuSeguroDesempregoActivity.class);
        Activity calc = open(menu, R.id.btCalculoSeguro, CalculoSeguroDesempregoActivity.class);

        // Each date is split on "/" into the day, month and year fields; these two dates are 36
        // months apart.
        typeDates(calc, "1/1/2020", "1/1/2023");
        // Typed salaries are read in centavos: 200000 shows as R$ 2.000,00 below, so the average
        // of the three is (2000 + 2500 + 3000) / 3 = 2500.
        type(calc, R.id.edSalario1, "200000");
        type(calc, R.id.edSalario2, "250000");
        type(calc, R.id.edSalario3, "300000");
        calc.findViewById(R.id.btCalcular).performClick();

        // 36 months on a first request: 5 installments. Average 2500 is in the second bracket:
        // (2500 - 1968.36) / 2 + 1574.69 = 1840.51.
        Activity result = next(calc, ResultadoSeguroDesempregoActivity.class);
        assertEquals("5 parcelas.", text(result, R.id.tv_parcelas));
        // The character after R$ is the non-breaking space that the Brazilian currency format
        // writes, so a plain space would not match.
        assertEquals("R$\u00a01.840,51", text(result, R.id.tv_valor));
        assertEquals("Admissão: 1/1/2020", text(result, R.id.tvAdmissao));
        assertEquals("Demissão: 1/1/2023", text(result, R.id.tvDemissao));
        assertEquals("R$\u00a02.000,00", text(result, R.id.tv_sal1));

        // The shared text is also the assertion message, so a failure prints the whole text.
        String shared = sharedText(result, R.id.btShare);
        assertTrue(shared, shared.contains("Admissão: 1/1/2020\nDemissão: 1/1/2023"));
        assertTrue(shared, shared.contains("Parcelas a receber: 5 parcelas.\nValor das parcelas: R$\u00a01.840,51"));

        // Back must start MainActivity and finish the result screen.
        assertBackOpensMain(result);
    }

    @Test
    public void sevenMonthsAreTooFewForTheFirstAndSecondRequestsButGiveThreeInstallmentsLater() {
        // Building the calculator directly skips the menus this test does not need.
        Activity calc = Robolectric.buildActivity(CalculoSeguroDesempregoActivity.class).setup().get();
        // From 1/1/2023 to 1/8/2023 is seven months of work.
        typeDates(calc, "1/1/2023", "1/8/2023");
        type(calc, R.id.edSalario3, "100000");

        // Each row pairs a radio button with the string its warning dialog must show.
        int[][] warnings = {{R.id.btr_nunca, R.string.opcoes_vezes_seguro_nunca},
                {R.id.btr_uma, R.string.opcoes_vezes_seguro_uma}};
        for (int[] warning : warnings) {
            calc.findViewById(warning[0]).performClick();
            calc.findViewById(R.id.btCalcular).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(calc.getString(warning[1]), shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
            // Null means the warning stopped the calculation before any screen was started.
            assertNull(shadowOf(calc).getNextStartedActivity());
        }

        calc.findViewById(R.id.btr_duas).performClick();
        calc.findViewById(R.id.btCalcular).performClick();
        // Only the last salary was given: 80% of 1000 is below the minimum wage, which is paid.
        Activity result = next(calc, ResultadoSeguroDesempregoActivity.class);
        assertEquals("3 parcelas.", text(result, R.id.tv_parcelas));
        assertEquals("R$\u00a01.320,00", text(result, R.id.tv_valor));
        // The first salary was left empty, so its row is hidden.
        assertEquals(View.GONE, result.findViewById(R.id.tv_sal1).getVisibility());
    }

    @Test
    public void tableShowsAfterLoadingSharesAndItsMenuOpensTheCalculator() {
        Activity menu = Robolectric.buildActivity(MenuSeguroDesempregoActivity.class).setup().get();
        Activity table = open(menu, R.id.btTabela, TabelaSeguroDesempregoActivity.class);

        WebView webView = table.findViewById(R.id.web_view);
        // The table HTML is loaded at once, but its layout stays hidden while the page loads.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<td>de 9 a 11 meses</td>"));
        assertEquals(View.GONE, table.findViewById(R.id.sv_layout).getVisibility());
        // Idling the main looper for one second runs what the screen posted, which swaps the
        // spinner for the table.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, table.findViewById(R.id.carregando).getVisibility());
        assertEquals(View.VISIBLE, table.findViewById(R.id.sv_layout).getVisibility());

        String shared = sharedText(table, R.id.btShare);
        assertTrue(shared, shared.contains("Segunda solicitação\n9 a 11 meses trabalhados - 3 parcelas"));

        // Only the started Intent is checked; the calculator itself is not built here.
        shadowOf(table).clickMenuItem(R.id.action_settings);
        nextIntent(table, CalculoSeguroDesempregoActivity.class);
    }

    @Test
    public void topicReachesTextosActivityWithItsTitleAndText() {
        Activity menu = Robolectric.buildActivity(MenuSeguroDesempregoActivity.class).setup().get();
        Activity questions = open(menu, R.id.btDuvidasSeguro, DuvidasSeguroDesempregoActivity.class);

        questions.findViewById(R.id.btQuemRecebe).performClick();
        // nextIntent returns the Intent it checked, so its title and text extras can be read.
        Intent intent = nextIntent(questions, TextosActivity.class);
        String title = questions.getString(R.string.seguro_quem_recebe_title);
        String content = questions.getString(R.string.seguro_quem_recebe_content);
        assertEquals(title, intent.getStringExtra(Constants.EXTRA_TITLE));
        assertEquals(content, intent.getStringExtra(Constants.EXTRA_TEXT));

        // Building TextosActivity from the captured Intent shows that those extras alone fill its
        // title and body.
        Activity texts = Robolectric.buildActivity(TextosActivity.class, intent).setup().get();
        assertEquals(title, text(texts, R.id.tvTitle));
        assertEquals(content, text(texts, R.id.tvBody));
    }
}
