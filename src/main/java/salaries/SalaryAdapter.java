/*
 * Binds each SalaryEntry's value, formatted as Brazilian currency, into one item_salario row of a
 * RecyclerView; the holder keeps the tvSalario lookup, so rebinding a recycled row skips
 * findViewById.
 */
package salaries;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telbetia.indi.rescisaotrabalhista.R;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/** Lists the salaries of the average, each formatted in reais. */
public class SalaryAdapter extends RecyclerView.Adapter<SalaryAdapter.SalaryViewHolder> {

    /**
     * The caller's list itself, read on each bind; changes to it show only after the adapter is
     * notified.
     */
    private final List<SalaryEntry> salaries;
    /**
     * With pt-BR, 1234.5 prints as R$ 1.234,50, with a non-breaking space after R$.
     */
    private final NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));

    public SalaryAdapter(List<SalaryEntry> salaries) {
        this.salaries = salaries;
    }

    @Override
    public SalaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_salario, parent, false);
        return new SalaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SalaryViewHolder holder, int position) {
        holder.salaryView.setText(currencyFormat.format(salaries.get(position).getSalary()));
    }

    @Override
    public int getItemCount() {
        return salaries.size();
    }

    static class SalaryViewHolder extends RecyclerView.ViewHolder {

        final TextView salaryView;

        SalaryViewHolder(View itemView) {
            super(itemView);
            salaryView = itemView.findViewById(R.id.tvSalario);
        }
    }
}
