/*
 * Shows a feedback survey with sections and inputs, collects the answers and passes them with
 * order details to a presenter for submission. In onCreate, the presenter is injected, the views
 * are bound and the screen is attached as the presenter's view. The screen then reads the process
 * id and orders from the intent and asks for the "Checkout" survey. The presenter calls back
 * showSurvey to draw the form and showSubmitResult after submitting; the submit button validates
 * the answers before anything is sent.
 */
package com.pelvivio.awo.mobile.ra.modules.feedback.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvivio.awo.mobile.ra.R;
import com.pelvivio.awo.mobile.ra.RAApplication;
import com.pelvivio.awo.mobile.ra.model.cart.CartValidate;
import com.pelvivio.awo.mobile.ra.model.dynamic.Input;
import com.pelvivio.awo.mobile.ra.model.dynamic.Section;
import com.pelvivio.awo.mobile.ra.model.feedback.DynamicDataResponse;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackOrderDetails;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurvey;
import com.pelvivio.awo.mobile.ra.model.feedback.FeedbackSurveyAnswers;
import com.pelvivio.awo.mobile.ra.modules.cart.view.CartBaseActivity;
import com.pelvivio.awo.mobile.ra.utils.AppUtils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

import survey.EventTracker;
import feedback.FeedbackSurveyView;

import java.util.List;

import javax.inject.Inject;

public class FeedbackSurveyActivity extends CartBaseActivity implements FeedbackSurveyView {

    /**
     * Set by the injector before use; onCreate relies on it being present before attachView.
     */
    @Inject
    EventTracker presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.surveyView)
    LinearLayout surveyView;
    @BindView(R.id.submitSurvey)
    Button submitSurvey;
    @BindView(R.id.resultMessage)
    TextView resultMessage;
    @BindView(R.id.okSurvey)
    Button okSurvey;

    /**
     * Taken from the intent extra "processID" and placed in the confirmation URL sent with the
     * answers.
     */
    private String processId;
    /**
     * Order details passed through from the intent and attached unchanged to the submitted
     * answers.
     */
    private List<FeedbackOrderDetails> feedbackOrders;

    @Override
    protected void setupToolbar(Toolbar toolbar, String title) {
        // Returning early lets layouts without a toolbar use this screen.
        if (toolbar == null) {
            return;
        }
        TextView toolbarTitle = toolbar.findViewById(R.id.title);
        toolbarTitle.setText(title);

        // The back arrow is an icon-font glyph drawn at 15dp; applyStyleToObjects then applies the
        // base activity's styling to it.
        IconDrawable back = new IconDrawable(this, FontAwesomeIcons.fa_chevron_left)
                .colorRes(R.color.colorPrimaryExtraDark)
                .sizeDp(15);

        applyStyleToObjects(back);
        toolbar.setNavigationIcon(back);

        // The navigation arrow finishes the screen directly, the same as the back key and the OK
        // button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void showSurvey(FeedbackSurvey survey) {
        // A null survey leaves the form empty. The sections of a non-null survey are appended to
        // whatever surveyView already contains.
        if (survey != null) {
            List<Section> sections = survey.getSurveyData().getSections();
            for (Section section : sections) {
                // Section container
                View sectionView = View.inflate(this, R.layout.view_generic_section, null);

                // Label
                TextView label = sectionView.findViewById(R.id.label);
                String labelStr = section.getDefaultLabel();

                // A blank label is hidden with GONE so that it takes no space, rather than leaving
                // an empty gap above the inputs.
                if (AppUtils.isNotBlank(labelStr)) {
                    label.setText(labelStr);
                    label.setVisibility(View.VISIBLE);
                } else {
                    label.setVisibility(View.GONE);
                }

                // Render the components inside of section
                LinearLayout components = sectionView.findViewById(R.id.childrenContainer);
                List<Input> children = section.getChildren();
                for (Input input : children) {
                    // Each input is rendered by the base class's addInput into this section's own
                    // container, so inputs stay grouped under their section label.
                    addInput(components, input, null);
                }

                surveyView.addView(sectionView);
            }
        }
    }

    @Override
    public void showSubmitResult(String message) {
        // Hides the form and submit button and shows the fixed result text and OK button; the
        // message argument is not displayed.
        surveyView.setVisibility(View.GONE);
        submitSurvey.setVisibility(View.GONE);
        resultMessage.setVisibility(View.VISIBLE);
        okSurvey.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.okSurvey)
    public void okSurvey() {
        onBackPressed();
    }

    /**
     * Overridden to just finish, so back and OK both close the screen the same way.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView below, or the presenter field would still be null.
        buildApiComponent().injectFeedbackSurvey(this);
        setContentView(R.layout.activity_feedback_survey);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede setupToolbar and applyStyle, which use the bound fields.
        ButterKnife.bind(this);
        presenter.attachView(this);

        processId = getIntent().getStringExtra("processID");
        feedbackOrders = getIntent().getParcelableArrayListExtra("feedbackOrders");

        setupToolbar(toolbar, getString(R.string.feedback_title));
        // The same "Checkout" key is used when loading and when submitting, so the answers go back
        // to the survey that was shown.
        presenter.loadSurvey("Checkout");
        applyStyle(submitSurvey, okSurvey);
    }

    @OnClick(R.id.submitSurvey)
    public void submit() {
        // Validation
        CartValidate cartValidation = buildValidation();

        // The base class's buildValidation gathers the answers. If any are missing, an alert is
        // shown and nothing is sent.
        if (cartValidation.isSomeMissing()) {
            String error = getString(R.string.invalid_cart_answers);
            showSimpleAlert(error, cartValidation.getErrorMessage());
        } else {

            FeedbackSurveyAnswers answers = new FeedbackSurveyAnswers();
            // The URL is formed from the app's base URL plus the confirmation path and this
            // screen's process id.
            answers.setUrl(RAApplication.getInstance().getBaseUrl() + "cart/confirmation?processID=" + processId);
            answers.setConsumerProduct("Parks.example Android App");
            answers.setFeedbackOrders(feedbackOrders);

            DynamicDataResponse dynamicDataResponse = new DynamicDataResponse();
            // The parameters collected during validation become the response list, so the answers
            // sent are exactly those that passed the check.
            dynamicDataResponse.setResponses(cartValidation.getParameters());
            answers.setAnswers(dynamicDataResponse);

            presenter.submitAnswers("Checkout", answers);
        }
    }
}
