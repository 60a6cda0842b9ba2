/*
 * Shows one dismissal type as two tabs. The description tab holds a TextoFragment built from the
 * title and text extras, and the summary tab holds a TipoDemissaoFragment built from the title and
 * the integer tipoDemissao. Every tab change goes through selectTab, which restyles both tab
 * headers and replaces the fragment in containerFragments. onCreate binds the views, reads the
 * extras, then selects the description tab before adding the click listeners. The title, text and
 * tipoDemissao fields are set once in onCreate and read on each tab switch.
 */
package com.telbetia.indi.rescisaotrabalhista;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import fragments.TipoDemissaoFragment;
import fragments.TextoFragment;
import util.Constants;

public class TiposDeRescisaoActivity extends AppCompatActivity {

    LinearLayout tabDescription;
    TextView tvDescription;
    View descriptionBar;

    LinearLayout tabResume;
    TextView tvResume;
    View resumeBar;

    String text, title;
    int tipoDemissao;


    /**
     * Must run after setContentView, or findViewById has no layout to search.
     */
    private void bindViews() {
        tabDescription = findViewById(R.id.tabDescription);
        tvDescription = findViewById(R.id.tvDescription);
        descriptionBar = findViewById(R.id.descriptionBar);
        tabResume = findViewById(R.id.tabResume);
        tvResume = findViewById(R.id.tvResume);
        resumeBar = findViewById(R.id.resumeBar);
    }

    private void onDescriptionTabClick(View view) {
        selectTab(true);
    }

    private void onResumeTabClick(View view) {
        selectTab(false);
    }

    /**
     * Creates a fresh fragment on every call and replaces the current one, so any state in the
     * previous tab's fragment is dropped. The transaction is not added to the back stack, so Back
     * leaves the activity instead of undoing a tab switch.
     */
    private void showDescriptionFragment() {
        FragmentTransaction fragTransaction;
        fragTransaction = getSupportFragmentManager().beginTransaction();
        TextoFragment fragInstance = new TextoFragment();
        fragInstance.bindArguments(fragInstance, title, text);
        fragTransaction.replace(R.id.containerFragments, fragInstance);
        fragTransaction.commit();
    }

    private void showResumeFragment() {
        FragmentTransaction fragTransaction;
        fragTransaction = getSupportFragmentManager().beginTransaction();
        TipoDemissaoFragment fragInstance = new TipoDemissaoFragment();
        fragInstance.bindArguments(fragInstance, title, tipoDemissao);
        fragTransaction.replace(R.id.containerFragments, fragInstance);
        fragTransaction.commit();
    }


    /**
     * The selected tab gets a black label and the black bar drawable, and the other tab gets a
     * silver label and the grey bar. Tapping the tab that is already selected still rebuilds its
     * fragment.
     */
    private void selectTab(boolean isDescriptionTab) {
        if (isDescriptionTab) {
            tvDescription.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvResume.setTextColor(ContextCompat.getColor(this, R.color.silver));
            descriptionBar.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.tab_black_background
                    ));
            resumeBar.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.tab_grey_background
                    ));
            showDescriptionFragment();
        } else {
            tvResume.setTextColor(ContextCompat.getColor(this, R.color.black));
            tvDescription.setTextColor(ContextCompat.getColor(this, R.color.silver));
            resumeBar.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.tab_black_background
                    ));
            descriptionBar.setBackground(
                    ContextCompat.getDrawable(this,
                            R.drawable.tab_grey_background
                    ));
            showResumeFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tipos_de_rescisao);

        bindViews();

        // Unlike the other two extras, this one is read with a literal key rather than a Constants
        // value. It defaults to 0 when the extra is absent.
        tipoDemissao = getIntent().getIntExtra("tipoDemissao", 0);
        title  = getIntent().getStringExtra(Constants.EXTRA_TITLE);
        text = getIntent().getStringExtra(Constants.EXTRA_TEXT);
        // savedInstanceState is not checked here, so after a recreation such as a rotation the
        // description tab is selected again and its fragment replaced, even if the summary tab was
        // showing.
        selectTab(true);
        tabDescription.setOnClickListener(this::onDescriptionTabClick);
        tabResume.setOnClickListener(this::onResumeTabClick);

    }
}
