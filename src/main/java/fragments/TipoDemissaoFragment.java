/*
 * Reuses the text tab for a dismissal type: the title comes through the parent's arguments, and
 * the body is replaced by the summary string that resumo picks from the type number.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telbetia.indi.rescisaotrabalhista.R;

import util.Constants;

/** The summary tab of a dismissal type: the title, and what the worker receives in that type. */
public class TipoDemissaoFragment extends TextoFragment {

    private static final String ARG_TIPO = "tipoDemissao";

    /**
     * The null text resolves to the String overload, which creates the bundle; the type is then
     * added to that same bundle, so this order is required, since getArguments is null until the
     * first call runs.
     */
    public void bindArguments(TipoDemissaoFragment fragment, String title, int tipoDemissao) {
        bindArguments(fragment, title, null);
        fragment.getArguments().putInt(ARG_TIPO, tipoDemissao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent sets the title and a null body first; the body is then overwritten with the
        // summary.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvBody)).setText(resumo(getArguments().getInt(ARG_TIPO)));
        return view;
    }

    /**
     * SEM_JUSTA_CAUSA, EXPERIENCIA_PEDIDO_DEMISSAO and a missing type (getInt gives 0) all fall to
     * the default, the sem justa causa summary.
     */
    private int resumo(int tipoDemissao) {
        switch (tipoDemissao) {
            case Constants.PEDIDO_DEMISSAO:
                return R.string.resumo_pedido_demissao;
            case Constants.ACORDO:
                return R.string.resumo_acordo;
            case Constants.JUSTA_CAUSA:
                return R.string.resumo_justa_causa;
            case Constants.EXPERIENCIA_DEMITIDO:
                return R.string.resumo_experiencia_demitido;
            default:
                return R.string.resumo_sem_justa_causa;
        }
    }
}
