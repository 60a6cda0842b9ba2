/*
 * Tests the average-salary screen, reached from the main screen. Salaries typed as digits show as
 * reais. The result shows the average of the filled fields, lists those salaries and shares them
 * as text. Calculating with no salary keeps the screen open and puts an error on a field. The
 * result list is read through RecyclerView view holders, so the main looper is idled before any
 * row is looked up.
 */
package com.telbetia.indi.rescisaotrabalhista;

import static com.telbetia.indi.rescisaotrabalhista.Screens.next;
import static com.telbetia.indi.rescisaotrabalhista.Screens.open;
import static com.telbetia.indi.rescisaotrabalhista.Screens.sharedText;
import static com.telbetia.indi.rescisaotrabalhista.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetia.indi.rescisaotrabalhista.calculo.CalculoMediaSalarialActivity;
import com.telbetia.indi.rescisaotrabalhista.resultados.ResultadoMediaSalarialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MediaSalarialTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private CalculoMediaSalarialActivity openCalculo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return open(main, R.id.btMediaSalarial, CalculoMediaSalarialActivity.class);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the list has laid out that position, so
     * callers must idle the looper first.
     */
    private static String row(RecyclerView list, int position) {
        TextView salary = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvSalario);
        return salary.getText().toString();
    }

    @Test
    public void averageOfTheGivenSalariesIsShownListedAndShared() {
        CalculoMediaSalarialActivity calculo = openCalculo();
        // Digits are read as cents: setText with 150000 must already read 1.500,00 before
        // calculating.
        field(calculo, R.id.sal1).setText("150000");
        // Only the first and fourth fields are filled, so the empty second and third fields must
        // be skipped.
        field(calculo, R.id.sal4).setText("250000");
        assertEquals("R$\u00a01.500,00", field(calculo, R.id.sal1).getText().toString());
        calculo.findViewById(R.id.btCalcular).performClick();

        Activity result = next(calculo, ResultadoMediaSalarialActivity.class);
        ShadowLooper.idleMainLooper();

        // The average divides by the two filled fields: (1500 + 2500) / 2 = 2000.
        assertEquals("R$\u00a02.000,00", text(result, R.id.tvMedia));
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // The list holds only the filled salaries, in field order: the first field's salary is at
        // row 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("R$\u00a01.500,00", row(list, 0));
        assertEquals("R$\u00a02.500,00", row(list, 1));

        String text = sharedText(result, R.id.btShare);
        // The expected average line is built from the app's own format string, so a wording change
        // in that resource does not break the test.
        assertTrue(text.contains(context.getString(R.string.media_entre_salarios_resultado, "R$\u00a02.000,00")));
        assertTrue(text.contains("R$\u00a01.500,00\nR$\u00a02.500,00\n"));
    }

    @Test
    public void noSalaryAfterClearingPutsTheErrorOnTheFirstFieldAndHelpExplains() {
        CalculoMediaSalarialActivity calculo = openCalculo();
        field(calculo, R.id.sal2).setText("100000");
        // The clear button must reset the filled field to R$ 0,00, which then counts as no salary.
        calculo.findViewById(R.id.btLimpar).performClick();
        assertEquals("R$\u00a00,00", field(calculo, R.id.sal2).getText().toString());

        calculo.findViewById(R.id.btCalcular).performClick();
        assertNull(shadowOf(calculo).getNextStartedActivity());
        // With no salary the error lands on the first field, even though the cleared value was in
        // the second, and no result screen starts.
        assertEquals(context.getString(R.string.error_preencha_um_dos_campos), field(calculo, R.id.sal1).getError().toString());

        // The settings menu item opens the help dialog holding the average's own text.
        shadowOf(calculo).clickMenuItem(R.id.action_settings);
        assertEquals(context.getString(R.string.texto_duvidas_media),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
