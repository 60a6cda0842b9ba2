/*
 * Presents thirteen buttons on employment termination topics. Each opens a screen with a title and
 * text taken from string resources. Six of them start TiposDeRescisaoActivity and also pass a
 * termination type code under the literal "tipoDemissao" key. The other seven start
 * TextosActivity, and two of those mark their content as HTML. initViews finds every button, and
 * onCreate wires each one to an onXClicked wrapper that calls the matching show method. Beyond the
 * button fields, no state carries over between clicks.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import androidx.appcompat.app.AppCompatActivity;

import util.Constants;

public class DuvidasRescisaoActivity extends AppCompatActivity {

    /**
     * initViews sets each field, and only onCreate uses them, to attach a listener. All are null
     * until initViews runs.
     */
    Button demissaoSemJustaCausaButton;
    Button pedidoDeDemissaoButton;
    Button demissaoAcordoButton;
    Button demissaoJustaCausaButton;
    Button demissaoExperienciaButton;
    Button pedidoDemissaoExperienciaButton;
    Button valorTempoButton;
    Button valorDiminuiuButton;
    Button feriasVencidasButton;
    Button feriasProporcionaisButton;
    Button decimoTerceiroButton;
    Button saldoSalarioButton;
    Button avisoPrevioButton;

    /**
     * None of the onXClicked wrappers in this class reads its View argument. It is there only to
     * fit the click listener signature.
     */
    private void onValorDiminuiuClicked(View v){
        showDiferencasDeValor();
    }

    private void onFeriasVencidasClicked(View v){
        showFeriasVencidas();
    }

    private void onFeriasProporcionaisClicked(View v){
        showFeriasProporcionais();
    }

    /**
     * The "tipoDemissao" key is a literal string in every type screen, while title and content use
     * Constants keys. The receiving activity must read exactly this literal.
     */
    private void showPedidoDemissao(){

        // The intent names the target class directly, so only TiposDeRescisaoActivity in this
        // package receives it.
        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        // getString resolves the text in the current locale at click time, so the extras carry
        // plain strings rather than resource ids.
        String title = getString(R.string.rescisao_textos_pedido_demissao_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_pedido_demissao_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        // The code sent here must match the one showPedidoDemissaoExperiencia sends. The two
        // pedido screens differ only in their title and text extras.
        intent.putExtra("tipoDemissao", Constants.PEDIDO_DEMISSAO);

        startActivity(intent);

    }

    /**
     * Uses the pedido experiencia strings with the same PEDIDO_DEMISSAO type code that
     * showPedidoDemissao sends.
     */
    private void showPedidoDemissaoExperiencia(){

        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        String title = getString(R.string.rescisao_textos_pedido_demissao_experiencia_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_pedido_demissao_experiencia_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        intent.putExtra("tipoDemissao", Constants.PEDIDO_DEMISSAO);

        startActivity(intent);

    }

    /**
     * Sets no EXTRA_IS_HTML extra, so the receiver falls back to its own default for that key.
     */
    private void showSaldoSalario(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.rescisao_textos_saldo_salario_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_saldo_salario_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * Only this screen and showValorXTempo set EXTRA_IS_HTML to true. Every other TextosActivity
     * launch leaves the key unset.
     */
    private void showDiferencasDeValor(){

        Intent intent = new Intent(this, TextosActivity.class);

        // Only the key matters to the receiver; putting this before the title and text has no
        // effect on what it reads.
        intent.putExtra(Constants.EXTRA_IS_HTML, true);

        String title = getString(R.string.rescisao_textos_diferencas_de_valor_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_diferencas_de_valor_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * Same extras as showDiferencasDeValor, including EXTRA_IS_HTML set to true, but with the
     * valor_x_tempo strings.
     */
    private void showValorXTempo(){

        Intent intent = new Intent(this, TextosActivity.class);

        intent.putExtra(Constants.EXTRA_IS_HTML, true);

        String title = getString(R.string.rescisao_textos_valor_x_tempo_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_valor_x_tempo_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * A plain TextosActivity screen like showSaldoSalario: it sends title and text only, with no
     * EXTRA_IS_HTML.
     */
    private void showAvisoPrevio(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.rescisao_textos_aviso_previo_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_aviso_previo_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * Must run after setContentView in onCreate. If activity_duvidas_rescisao lacks one of these
     * ids, that lookup returns null and the matching setOnClickListener call in onCreate would
     * throw.
     */
    private void initViews(){

        demissaoSemJustaCausaButton = findViewById(R.id.btDemissaoSemJustaCausa);
        pedidoDeDemissaoButton = findViewById(R.id.btPedidoDeDemissao);
        demissaoAcordoButton = findViewById(R.id.btDemissaoAcordo);
        demissaoJustaCausaButton = findViewById(R.id.btDemissaoJustaCausa);
        demissaoExperienciaButton = findViewById(R.id.btDemissaoExperiencia);
        pedidoDemissaoExperienciaButton = findViewById(R.id.btPedidoDemissaoExperiencia);
        valorTempoButton = findViewById(R.id.btValorTempo);
        valorDiminuiuButton = findViewById(R.id.btValorDiminuiu);
        feriasVencidasButton = findViewById(R.id.btFeriasVencidas);
        feriasProporcionaisButton = findViewById(R.id.btFeriasProporcionais);
        decimoTerceiroButton = findViewById(R.id.btDecimoTerceiro);
        saldoSalarioButton = findViewById(R.id.btSaldoSalario);
        avisoPrevioButton = findViewById(R.id.btAvisoPrevio);

    }

    /**
     * Sends title and text only, so TextosActivity applies its own default for the HTML flag.
     */
    private void showDecimoTerceiro(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.rescisao_textos_decimo_terceiro_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_decimo_terceiro_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * Sends ACORDO together with the acordo strings.
     */
    private void showDemissaoAcordo(){

        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        String title = getString(R.string.rescisao_textos_demissao_acordo_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_demissao_acordo_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        intent.putExtra("tipoDemissao", Constants.ACORDO);

        startActivity(intent);

    }

    /**
     * Sends EXPERIENCIA_DEMITIDO. The pedido variant sends PEDIDO_DEMISSAO instead.
     */
    private void showDemissaoExperiencia(){

        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        String title = getString(R.string.rescisao_textos_demissao_experiencia_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_demissao_experiencia_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        intent.putExtra("tipoDemissao", Constants.EXPERIENCIA_DEMITIDO);

        startActivity(intent);

    }

    /**
     * Sends JUSTA_CAUSA together with the justa_causa strings.
     */
    private void showDemissaoJustaCausa(){

        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        String title = getString(R.string.rescisao_textos_demissao_justa_causa_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_demissao_justa_causa_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        intent.putExtra("tipoDemissao", Constants.JUSTA_CAUSA);

        startActivity(intent);

    }

    /**
     * Sends SEM_JUSTA_CAUSA together with the sem_justa_causa strings.
     */
    private void showDemissaoSemJustaCausa(){

        Intent intent = new Intent(this, TiposDeRescisaoActivity.class);

        String title = getString(R.string.rescisao_textos_demissao_sem_justa_causa_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_demissao_sem_justa_causa_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        intent.putExtra("tipoDemissao", Constants.SEM_JUSTA_CAUSA);

        startActivity(intent);

    }

    /**
     * Plain-text screen opened by feriasProporcionaisButton, with the same two extras as the other
     * non-HTML topics.
     */
    private void showFeriasProporcionais(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.rescisao_textos_ferias_proporcionais_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_ferias_proporcionais_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    /**
     * Plain-text screen opened by feriasVencidasButton. Apart from the resource ids, it matches
     * showFeriasProporcionais.
     */
    private void showFeriasVencidas(){

        Intent intent = new Intent(this, TextosActivity.class);

        String title = getString(R.string.rescisao_textos_ferias_vencidas_title);
        intent.putExtra(Constants.EXTRA_TITLE, title);

        String content = getString(R.string.rescisao_textos_ferias_vencidas_content);
        intent.putExtra(Constants.EXTRA_TEXT, content);

        startActivity(intent);

    }

    private void onDemissaoSemJustaCausaClicked(View v){
        showDemissaoSemJustaCausa();
    }

    private void onPedidoDeDemissaoClicked(View v){
        showPedidoDemissao();
    }

    private void onDecimoTerceiroClicked(View v){
        showDecimoTerceiro();
    }

    private void onSaldoSalarioClicked(View v){
        showSaldoSalario();
    }

    private void onAvisoPrevioClicked(View v){
        showAvisoPrevio();
    }

    private void onDemissaoAcordoClicked(View v){
        showDemissaoAcordo();
    }

    private void onDemissaoJustaCausaClicked(View v){
        showDemissaoJustaCausa();
    }

    private void onDemissaoExperienciaClicked(View v){
        showDemissaoExperiencia();
    }

    private void onPedidoDemissaoExperienciaClicked(View v){
        showPedidoDemissaoExperiencia();
    }

    private void onValorTempoClicked(View v){
        showValorXTempo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duvidas_rescisao);

        AdView adView = findViewById(R.id.adView);
        // The request agent string is attached to the ad request here and on the seguro-desemprego
        // screen. The other activities build their requests without it.
        AdRequest adRequest = new AdRequest.Builder().setRequestAgent("android_studio:ad_template").build();
        adView.loadAd(adRequest);

        // Called after setContentView so the button lookups search the inflated layout, and before
        // the listener calls below, which need non-null fields.
        initViews();

        // Six of these listeners lead to TiposDeRescisaoActivity: sem justa causa, pedido, acordo,
        // justa causa and the two experiencia buttons. The remaining seven lead to TextosActivity.
        demissaoSemJustaCausaButton.setOnClickListener((View v) -> onDemissaoSemJustaCausaClicked(v));
        pedidoDeDemissaoButton.setOnClickListener((View v) -> onPedidoDeDemissaoClicked(v));
        demissaoAcordoButton.setOnClickListener((View v) -> onDemissaoAcordoClicked(v));
        demissaoJustaCausaButton.setOnClickListener((View v) -> onDemissaoJustaCausaClicked(v));
        demissaoExperienciaButton.setOnClickListener((View v) -> onDemissaoExperienciaClicked(v));
        pedidoDemissaoExperienciaButton.setOnClickListener((View v) -> onPedidoDemissaoExperienciaClicked(v));
        valorTempoButton.setOnClickListener((View v) -> onValorTempoClicked(v));
        valorDiminuiuButton.setOnClickListener((View v) -> onValorDiminuiuClicked(v));
        feriasVencidasButton.setOnClickListener((View v) -> onFeriasVencidasClicked(v));
        feriasProporcionaisButton.setOnClickListener((View v) -> onFeriasProporcionaisClicked(v));
        decimoTerceiroButton.setOnClickListener((View v) -> onDecimoTerceiroClicked(v));
        saldoSalarioButton.setOnClickListener((View v) -> onSaldoSalarioClicked(v));
        avisoPrevioButton.setOnClickListener((View v) -> onAvisoPrevioClicked(v));

    }

}
