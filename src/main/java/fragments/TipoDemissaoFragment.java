package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.telbetia.indi.rescisaotrabalhista.R;

import util.Constants;

/** The summary tab of a dismissal type: what the worker receives in it. */
public class TipoDemissaoFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_TIPO = "tipoDemissao";

    public void bindArguments(TipoDemissaoFragment fragment, String title, int tipoDemissao) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_TITLE, title);
        arguments.putInt(ARG_TIPO, tipoDemissao);
        fragment.setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_texto, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(ARG_TITLE));
        ((TextView) view.findViewById(R.id.tvBody)).setText(resumo(getArguments().getInt(ARG_TIPO)));
        return view;
    }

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
