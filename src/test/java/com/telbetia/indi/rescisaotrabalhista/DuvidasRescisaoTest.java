/*
 * Robolectric tests for the Dúvidas screen: each starts from MainActivity, follows the intent a
 * click starts by building the next activity from it, and checks the text the user would read.
 * Topic buttons lead to TextosActivity for plain and HTML texts, and dismissal-type buttons lead
 * to TiposDeRescisaoActivity, whose two tabs swap the body between the type's description and the
 * summary chosen in TipoDemissaoFragment.resumo.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.open;
import static com.telbetia.indi.rescisaotrabalhista.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DuvidasRescisaoTest {

    /**
     * Resolves the same strings the activities use, so the tests do not depend on the wording.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Opens Dúvidas from the main screen, as the user does. */
    private DuvidasRescisaoActivity openDuvidas() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btDuvidas).performClick();
        // Robolectric records the started intent instead of launching it; the intent is then
        // passed to buildActivity.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(DuvidasRescisaoActivity.class, intent).setup().get();
    }

    @Test
    public void plainTopicReachesTextScreenWithItsTitleAndText() {
        TextosActivity textos = open(openDuvidas(), R.id.btSaldoSalario, TextosActivity.class);

        assertEquals(context.getString(R.string.rescisao_textos_saldo_salario_title), text(textos, R.id.tvTitle));
        assertEquals(context.getString(R.string.rescisao_textos_saldo_salario_content), text(textos, R.id.tvBody));
    }

    @Test
    public void htmlTopicIsRenderedWithoutTags() {
        TextosActivity textos = open(openDuvidas(), R.id.btValorDiminuiu, TextosActivity.class);

        assertEquals(context.getString(R.string.rescisao_textos_diferencas_de_valor_title), text(textos, R.id.tvTitle));
        String raw = context.getString(R.string.rescisao_textos_diferencas_de_valor_content);
        // Guards the test's premise: without tags in the resource, the assertions below would
        // prove nothing.
        assertTrue(raw.contains("<b>Descontos:</b>"));
        String body = text(textos, R.id.tvBody);
        assertTrue(body.contains("Descontos: INSS"));
        // No '<' left means the markup was rendered, not shown as text.
        assertFalse(body.contains("<"));
    }

    @Test
    public void typeScreenShowsDescriptionThenItsSummaryAfterTabClick() {
        TiposDeRescisaoActivity tipos = open(openDuvidas(), R.id.btDemissaoAcordo, TiposDeRescisaoActivity.class);
        String title = context.getString(R.string.rescisao_textos_demissao_acordo_title);
        int black = context.getColor(R.color.black);
        int silver = context.getColor(R.color.silver);

        assertEquals(title, text(tipos, R.id.tvTitle));
        assertEquals(context.getString(R.string.rescisao_textos_demissao_acordo_content), text(tipos, R.id.tvBody));
        // Tab colours mark the active tab: black for the one shown, silver for the other.
        assertEquals(black, ((TextView) tipos.findViewById(R.id.tvDescription)).getCurrentTextColor());
        assertEquals(silver, ((TextView) tipos.findViewById(R.id.tvResume)).getCurrentTextColor());

        tipos.findViewById(R.id.tabResume).performClick();
        // Runs the tasks queued on the main looper, so the tab change has finished before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // TipoDemissaoFragment fills tvTitle from the same title argument and rewrites only
        // tvBody, which matches this pair of assertions.
        assertEquals(title, text(tipos, R.id.tvTitle));
        assertEquals(context.getString(R.string.resumo_acordo), text(tipos, R.id.tvBody));
        assertEquals(silver, ((TextView) tipos.findViewById(R.id.tvDescription)).getCurrentTextColor());
        assertEquals(black, ((TextView) tipos.findViewById(R.id.tvResume)).getCurrentTextColor());

        tipos.findViewById(R.id.tabDescription).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.rescisao_textos_demissao_acordo_content), text(tipos, R.id.tvBody));
    }

    @Test
    public void eachTypeButtonLeadsToTheSummaryOfItsType() {
        DuvidasRescisaoActivity duvidas = openDuvidas();
        // Each row pairs a type button with the summary it must end on; resumo has no case for
        // SEM_JUSTA_CAUSA, so the first row is met by its default branch.
        int[][] cases = {
                {R.id.btDemissaoSemJustaCausa, R.string.resumo_sem_justa_causa},
                {R.id.btPedidoDeDemissao, R.string.resumo_pedido_demissao},
                {R.id.btDemissaoJustaCausa, R.string.resumo_justa_causa},
                {R.id.btDemissaoExperiencia, R.string.resumo_experiencia_demitido},
                // Both pedido de demissão topics send the same type.
                {R.id.btPedidoDemissaoExperiencia, R.string.resumo_pedido_demissao},
        };
        // The same Dúvidas activity serves every row; each button starts a fresh type screen.
        for (int[] c : cases) {
            TiposDeRescisaoActivity tipos = open(duvidas, c[0], TiposDeRescisaoActivity.class);
            tipos.findViewById(R.id.tabResume).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(context.getString(c[1]), text(tipos, R.id.tvBody));
        }
    }
}
