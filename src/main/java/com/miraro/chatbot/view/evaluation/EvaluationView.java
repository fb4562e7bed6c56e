/*
 * Shows a chat message that asks the user for a star rating. For ratings at or below the data's
 * suggestion count it also opens up to ten selectable suggestions and a free-text box, then sends
 * the result to whichever chat activity or fragment is registered. findViews loads the evaluation
 * data from the core singleton and wires the views. bindData then chooses between a read-only
 * result, a fresh prompt or a prompt restored from earlier input. The rating, selected suggestions
 * and typed text live in static fields that outlive any one instance, and resetEvaluationState
 * clears them. Both findViews and bindData stop early when the core returns no evaluation data.
 */
package com.miraro.chatbot.view.evaluation;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.miraro.chatbot.core.ElvaCore;
import com.miraro.chatbot.model.ChatMessage2;
import com.miraro.chatbot.model.EvaluationData;
import com.miraro.chatbot.model.EvaluationData.EvaluationItem;
import com.miraro.chatbot.utils.ChatAndroidUtils;
import com.miraro.chatbot.utils.StringUtils;
import com.miraro.chatbot.utils.ResourceHelper;
import com.miraro.chatbot.view.ChatViewRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 评价消息视图
 */
public class EvaluationView extends MessageView implements View.OnClickListener {

    // 评价信息
    private RatingBar ratingBar;
    /**
     * Filled by bindHeaderLabels with the evaluation data's hated text, title and loved text, in
     * the same order as these fields.
     */
    private TextView hatedLabel;
    private TextView titleLabel;
    private TextView lovedLabel;
    /**
     * Submit button whose clicks go to RatingListener; its enabled state is also shown through
     * background alpha, 255 when enabled and 80 when disabled.
     */
    private ImageButton evaluateButton;
    // 好评
    private ImageButton storeReviewButton;

    // 收缩信息
    private LinearLayout feedbackLayout;
    /**
     * Free-text feedback box; each edit is copied into the static feedbackText, and its live text
     * is read directly when a low rating is sent.
     */
    private EditText suggestEditText;
    /**
     * Ten fixed suggestion views in layout order. bindSuggestion makes the first N visible, where
     * N is the item count, and each click toggles one between a checked red style and an unchecked
     * black style.
     */
    private CheckedTextView suggestOneView;
    private CheckedTextView suggestTwoView;
    private CheckedTextView suggestThreeView;
    private CheckedTextView suggestFourView;
    private CheckedTextView suggestFiveView;
    private CheckedTextView suggestSixView;
    private CheckedTextView suggestSevenView;
    private CheckedTextView suggestEightView;
    private CheckedTextView suggestNineView;
    private CheckedTextView suggestTenView;

    /**
     * Codes taken from the bound items, one per suggestion view in the same order; a slot that was
     * never bound keeps the int default of 0.
     */
    private int suggestOneCode;
    private int suggestTwoCode;
    private int suggestThreeCode;
    private int suggestFourCode;
    private int suggestFiveCode;
    private int suggestSixCode;
    private int suggestSevenCode;
    private int suggestEightCode;
    private int suggestNineCode;
    private int suggestTenCode;

    // 评价数据
    private EvaluationData evaluationModel;

    // 反馈条目
    private List<EvaluationItem> evaluationItems = new ArrayList<EvaluationItem>();

    // 评价
    public static boolean initialized = false;
    /**
     * Shared by every instance; 0 means no rating chosen yet, and the RatingListener constructor
     * prefers any positive value here over the core default.
     */
    public static int currentRating;
    /**
     * Keys for selectedSuggestions, where entry i belongs to suggestion view i+1. The strings
     * equal the view id names used in findViews2 and onClick, which lets
     * restoreSelectedSuggestions map a key straight back to its view.
     */
    public static final String[] suggestionIds = {"aihelp_ctv_evaluation_suggest_one",
            "aihelp_ctv_evaluation_suggest_two", "aihelp_ctv_evaluation_suggest_three",
            "aihelp_ctv_evaluation_suggest_four", "aihelp_ctv_evaluation_suggest_five",
            "aihelp_ctv_evaluation_suggest_six", "aihelp_ctv_evaluation_suggest_seven",
            "aihelp_ctv_evaluation_suggest_eight", "aihelp_ctv_evaluation_suggest_nine",
            "aihelp_ctv_evaluation_suggest_ten"};
    /**
     * Selected suggestions keyed by suggestionIds entry, so each view contributes at most one
     * entry. On a low-rating send the whole map is turned into JSON by
     * StringUtils.toJsonArrayFromMap.
     */
    public static HashMap<String, EvaluationItem> selectedSuggestions =
            new HashMap<String, EvaluationItem>();
    /**
     * Last text typed in the feedback box, written back into the box by bindData on any bind after
     * the first.
     */
    public static String feedbackText = "";

    /**
     * Alpha 255 is fully opaque on the drawable's 0 to 255 scale, undoing the dimmed 80 set by
     * disableEvaluateButton.
     */
    private void enableEvaluateButton() {
        evaluateButton.setEnabled(true);
        evaluateButton.getBackground().setAlpha(255);
    }

    /**
     * Disables clicks and dims the background to alpha 80 so the disabled state is visible as
     * well.
     */
    private void disableEvaluateButton() {
        evaluateButton.setEnabled(false);
        evaluateButton.getBackground().setAlpha(80);
    }

    /**
     * Enables submission only while at least one suggestion is selected. It runs after every
     * suggestion click and whenever a low rating opens the feedback area, so a low rating cannot
     * be submitted with an empty selection.
     */
    private void refreshEvaluateButton() {
        if (selectedSuggestions.size() > 0) {
            enableEvaluateButton();
        } else {
            disableEvaluateButton();
        }
    }

    /**
     * Returns all shared static state to its start values so the next bindData takes the
     * first-bind path. initialized false makes it read the message again, and rating 0 lets the
     * listener fall back to the core default.
     */
    public static void resetEvaluationState() {
        initialized = false;
        if (selectedSuggestions != null) {
            selectedSuggestions.clear();
        }
        currentRating = 0;
        feedbackText = "";
    }

    /**
     * Flips suggestion one. When unchecked it is highlighted, and a new item holding the bound
     * code and the view's current text is stored under suggestionIds[0]. When checked it goes back
     * to black and its entry is removed. Because put replaces by key, repeated toggles never leave
     * two entries for one view.
     */
    private void toggleSuggestOne() {
        boolean checked = suggestOneView.isChecked();
        String text = suggestOneView.getText().toString();
        if (!checked) {
            highlightSuggestOne();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestOneCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[0], item);
        } else {
            // Reverse of highlightSuggestOne: unchecked, black text and the black shape drawable.
            suggestOneView.setChecked(false);
            suggestOneView.setTextColor(Color.BLACK);
            suggestOneView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[0]);
        }
    }

    /**
     * Same toggle as suggestion one, for view two, its bound code and key suggestionIds[1].
     */
    private void toggleSuggestTwo() {
        boolean checked = suggestTwoView.isChecked();
        String text = suggestTwoView.getText().toString();
        if (!checked) {
            highlightSuggestTwo();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestTwoCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[1], item);
        } else {
            suggestTwoView.setChecked(false);
            suggestTwoView.setTextColor(Color.BLACK);
            suggestTwoView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[1]);
        }
    }

    /**
     * Same toggle for view three, stored under suggestionIds[2].
     */
    private void toggleSuggestThree() {
        boolean checked = suggestThreeView.isChecked();
        String text = suggestThreeView.getText().toString();
        if (!checked) {
            highlightSuggestThree();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestThreeCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[2], item);
        } else {
            suggestThreeView.setChecked(false);
            suggestThreeView.setTextColor(Color.BLACK);
            suggestThreeView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[2]);
        }
    }

    /**
     * Same toggle for view four, stored under suggestionIds[3].
     */
    private void toggleSuggestFour() {
        boolean checked = suggestFourView.isChecked();
        String text = suggestFourView.getText().toString();
        if (!checked) {
            highlightSuggestFour();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestFourCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[3], item);
        } else {
            suggestFourView.setChecked(false);
            suggestFourView.setTextColor(Color.BLACK);
            suggestFourView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[3]);
        }
    }

    /**
     * Same toggle for view five, stored under suggestionIds[4].
     */
    private void toggleSuggestFive() {
        boolean checked = suggestFiveView.isChecked();
        String text = suggestFiveView.getText().toString();
        if (!checked) {
            highlightSuggestFive();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestFiveCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[4], item);
        } else {
            suggestFiveView.setChecked(false);
            suggestFiveView.setTextColor(Color.BLACK);
            suggestFiveView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[4]);
        }
    }

    /**
     * Same toggle for view six, stored under suggestionIds[5].
     */
    private void toggleSuggestSix() {
        boolean checked = suggestSixView.isChecked();
        String text = suggestSixView.getText().toString();
        if (!checked) {
            highlightSuggestSix();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestSixCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[5], item);
        } else {
            suggestSixView.setChecked(false);
            suggestSixView.setTextColor(Color.BLACK);
            suggestSixView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[5]);
        }
    }

    /**
     * Same toggle for view seven, stored under suggestionIds[6].
     */
    private void toggleSuggestSeven() {
        boolean checked = suggestSevenView.isChecked();
        String text = suggestSevenView.getText().toString();
        if (!checked) {
            highlightSuggestSeven();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestSevenCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[6], item);
        } else {
            suggestSevenView.setChecked(false);
            suggestSevenView.setTextColor(Color.BLACK);
            suggestSevenView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[6]);
        }
    }

    /**
     * Same toggle for view eight, stored under suggestionIds[7].
     */
    private void toggleSuggestEight() {
        boolean checked = suggestEightView.isChecked();
        String text = suggestEightView.getText().toString();
        if (!checked) {
            highlightSuggestEight();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestEightCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[7], item);
        } else {
            suggestEightView.setChecked(false);
            suggestEightView.setTextColor(Color.BLACK);
            suggestEightView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[7]);
        }
    }

    /**
     * Same toggle for view nine, stored under suggestionIds[8].
     */
    private void toggleSuggestNine() {
        boolean checked = suggestNineView.isChecked();
        String text = suggestNineView.getText().toString();
        if (!checked) {
            highlightSuggestNine();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestNineCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[8], item);
        } else {
            suggestNineView.setChecked(false);
            suggestNineView.setTextColor(Color.BLACK);
            suggestNineView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[8]);
        }
    }

    /**
     * Same toggle for view ten, stored under suggestionIds[9], the last index of the ten-entry
     * array.
     */
    private void toggleSuggestTen() {
        boolean checked = suggestTenView.isChecked();
        String text = suggestTenView.getText().toString();
        if (!checked) {
            highlightSuggestTen();
            EvaluationItem item = new EvaluationItem();
            item.setCode(suggestTenCode);
            item.setText(text);
            selectedSuggestions.put(EvaluationView.suggestionIds[9], item);
        } else {
            suggestTenView.setChecked(false);
            suggestTenView.setTextColor(Color.BLACK);
            suggestTenView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_black_shape"));
            selectedSuggestions.remove(EvaluationView.suggestionIds[9]);
        }
    }

    /**
     * Marks suggestion one checked with red text and the red shape drawable. It only changes
     * appearance, so both a click and restoreSelectedSuggestions can use it; the map is updated by
     * the caller where needed.
     */
    private void highlightSuggestOne() {
        suggestOneView.setChecked(true);
        suggestOneView.setTextColor(Color.RED);
        suggestOneView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable",
                "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion two, as in highlightSuggestOne.
     */
    private void highlightSuggestTwo() {
        suggestTwoView.setChecked(true);
        suggestTwoView.setTextColor(Color.RED);
        suggestTwoView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable",
                "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion three.
     */
    private void highlightSuggestThree() {
        suggestThreeView.setChecked(true);
        suggestThreeView.setTextColor(Color.RED);
        suggestThreeView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable",
                "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion four.
     */
    private void highlightSuggestFour() {
        suggestFourView.setChecked(true);
        suggestFourView.setTextColor(Color.RED);
        suggestFourView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion five.
     */
    private void highlightSuggestFive() {
        suggestFiveView.setChecked(true);
        suggestFiveView.setTextColor(Color.RED);
        suggestFiveView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable",
                "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion six.
     */
    private void highlightSuggestSix() {
        suggestSixView.setChecked(true);
        suggestSixView.setTextColor(Color.RED);
        suggestSixView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion seven.
     */
    private void highlightSuggestSeven() {
        suggestSevenView.setChecked(true);
        suggestSevenView.setTextColor(Color.RED);
        suggestSevenView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable",
                "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion eight.
     */
    private void highlightSuggestEight() {
        suggestEightView.setChecked(true);
        suggestEightView.setTextColor(Color.RED);
        suggestEightView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion nine.
     */
    private void highlightSuggestNine() {
        suggestNineView.setChecked(true);
        suggestNineView.setTextColor(Color.RED);
        suggestNineView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_red_shape"));
    }

    /**
     * Checked red style for suggestion ten.
     */
    private void highlightSuggestTen() {
        suggestTenView.setChecked(true);
        suggestTenView.setTextColor(Color.RED);
        suggestTenView.setBackgroundResource(ResourceHelper.getResourceId(activity, "drawable", "aihelp_btn_red_shape"));
    }

    /**
     * One instance is both the rating bar's change listener and the submit button's click
     * listener, so the rating chosen on the bar is the one submitted. The rating field tracks the
     * bar, and currentRating keeps a static copy for later binds.
     */
    class RatingListener implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {
        private int rating;
        /**
         * Stays 0 when nothing is selected, because the search loop in onClick then finds no item
         * to read.
         */
        private int selectedSuggestionCode;

        /**
         * Picks the starting rating. A positive saved currentRating wins; otherwise the core's
         * defaultRating is used, falling back to 5 when it is below 1. For example, defaultRating
         * 0 gives 5 and defaultRating 3 gives 3. The listener is registered only after this
         * constructor returns, so the setRating here does not reach onRatingChanged, and
         * updateFeedbackVisibility is called directly instead.
         */
        public RatingListener() {
            if (currentRating > 0) {
                rating = currentRating;
            } else if (ElvaCore.getInstance().defaultRating < 1) {
                rating = 5;
                currentRating = 5;
            } else {
                rating = ElvaCore.getInstance().defaultRating;
                currentRating = rating;
            }
            ratingBar.setRating(rating);
            updateFeedbackVisibility(rating);
        }

        @Override
        public void onClick(View v) {
            // HashMap iteration order is unspecified, so when several suggestions are selected the
            // code stored on the message comes from any one of them. The full set is still sent
            // for ratings at or below the suggestion count.
            Iterator<EvaluationData.EvaluationItem> iterator = selectedSuggestions.values().iterator();
            while (iterator.hasNext()) {
                EvaluationData.EvaluationItem im = iterator.next();
                if (im != null) {
                    selectedSuggestionCode = im.getCode();
                    break;
                }
            }
            // Locks the bar so the rating can no longer be changed once submitted.
            ratingBar.setIsIndicator(true);

            // Stores the submitted rating and the chosen suggestion code on the message model.
            message.setRating(rating);
            message.setSuggestionCode(selectedSuggestionCode);

            // Each registered screen is checked separately and gets its own send. Each then shows
            // its bottom input area again, which bindData hid while the prompt was open.
            if (ChatViewRegistry.getChatActivity() != null) {
                // Ratings above the suggestion count are sent with no suggestions and an empty
                // text. Lower ratings send every selected suggestion and the current contents of
                // the text box.
                if (rating > evaluationModel.getSuggestionCount()) {
                    ChatViewRegistry.getChatActivity().sendEvaluation(rating, null, "");
                } else {
                    ChatViewRegistry.getChatActivity().sendEvaluation(rating, StringUtils.toJsonArrayFromMap(selectedSuggestions), suggestEditText.getText().toString());
                }
                ChatViewRegistry.getChatActivity().setBottomBarVisible(true);
            }
            // The fragment path uses the same threshold rule and calls setBottomArena, which
            // bindData also uses for the fragment where the activity gets setBottomBarVisible.
            if (ChatViewRegistry.getChatFragment() != null) {
                if (rating > evaluationModel.getSuggestionCount()) {
                    ChatViewRegistry.getChatFragment().sendEvaluation(rating, null, "");
                } else {
                    ChatViewRegistry.getChatFragment().sendEvaluation(rating, StringUtils.toJsonArrayFromMap(selectedSuggestions), suggestEditText.getText().toString());
                }
                ChatViewRegistry.getChatFragment().setBottomArena(true);
            }
        }

        /**
         * The float rating is cast to int, so a fractional value such as 3.5 becomes 3. The value
         * is copied to the static currentRating for later binds, and the feedback area is
         * re-checked against the new rating.
         */
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
            this.rating = (int) rating;
            currentRating = this.rating;
            updateFeedbackVisibility((int) rating);
        }
    }

    /**
     * Hides the store button on click, then opens the app store from the registered activity, or
     * from the registered fragment's host activity.
     */
    class StoreReviewClickListener implements View.OnClickListener {
        // 引导跳转到应用商店
        @Override
        public void onClick(View v) {
            storeReviewButton.setVisibility(View.GONE);
            if (ChatViewRegistry.getChatActivity() != null) {
                ChatAndroidUtils.openAppStore(ChatViewRegistry.getChatActivity());
            }
            if (ChatViewRegistry.getChatFragment() != null) {
                // getActivity returns null while the fragment is detached, so the store is opened
                // only when a host activity exists.
                FragmentActivity activity = ChatViewRegistry.getChatFragment().getActivity();
                if (activity != null) {
                    ChatAndroidUtils.openAppStore(activity);
                }
            }
        }
    }

    /**
     * Passes the resource name aihelp_evaluation to the base class; the constructor leaves the
     * static evaluation state as it is.
     */
    public EvaluationView(Activity activity, ChatMessage2 msg) {
        super(activity, msg, "aihelp_evaluation");
    }

    /**
     * Shows or hides the feedback area by comparing the rating with suggestionCount. Rating 0
     * hides the area and the button and returns before any scrolling. With a count of 2, rating 2
     * opens feedback with the button enabled only if a suggestion is already selected. Rating 3
     * closes it, discards selections and saved text, and enables the button at once.
     */
    private void updateFeedbackVisibility(int rating) {
        if (rating == 0) {
            feedbackLayout.setVisibility(View.GONE);
            evaluateButton.setVisibility(View.GONE);
            return;
        }
        if (rating <= evaluationModel.getSuggestionCount()) {
            feedbackLayout.setVisibility(View.VISIBLE);
            // Disabling first and then refreshing leaves the button disabled unless
            // selectedSuggestions already has an entry.
            disableEvaluateButton();
            refreshEvaluateButton();
        } else {
            feedbackLayout.setVisibility(View.GONE);
            // Clearing here means a high rating is sent with no suggestions, and a later drop to a
            // low rating starts from an empty map.
            if (selectedSuggestions != null) {
                selectedSuggestions.clear();
            }
            feedbackText = "";
            enableEvaluateButton();
        }
        // Every non-zero rating ends with the button visible; in this method only rating 0 keeps
        // it hidden.
        if (evaluateButton.getVisibility() != View.VISIBLE) {
            evaluateButton.setVisibility(View.VISIBLE);
        }

        // Passes the list's bottom coordinate to setSelection to move the chat list toward its
        // later rows after the card changes size; the fragment block below does the same with its
        // own list.
        if (ChatViewRegistry.getChatActivity() != null) {
            ListView listView = ChatViewRegistry.getChatActivity().chatListView;
            listView.setSelection(listView.getBottom());
        }

        if (ChatViewRegistry.getChatFragment() != null) {
            ListView listView = ChatViewRegistry.getChatFragment().msgListView;
            listView.setSelection(listView.getBottom());
        }
    }

    /**
     * Loads the evaluation data first. With none, every view field stays null and bindData returns
     * early, leaving the card as inflated. findViews2 must assign the views before listeners and
     * texts are applied to them.
     */
    @Override
    protected void findViews() {
        evaluationModel = ElvaCore.getInstance().getListener();
        if (evaluationModel == null) {
            return;
        }
        // The item count decides how many suggestion views become visible in bindHeaderLabels.
        evaluationItems = evaluationModel.getItems();

        findViews2();
        bindInputsAndClicks();
        bindHeaderLabels();
    }

    /**
     * Sets the header texts, then binds the suggestion views; a null or empty item list leaves
     * every suggestion view in its layout state.
     */
    private void bindHeaderLabels() {
        titleLabel.setText(evaluationModel.getTitle());
        hatedLabel.setText(evaluationModel.getHatedText());
        lovedLabel.setText(evaluationModel.getLovedText());

        if (evaluationItems != null && evaluationItems.size() > 0) {
            bindSuggestion(evaluationItems.size());
        }
    }

    /**
     * All ten suggestion views share this class's onClick, which tells them apart by resource id.
     */
    private void bindInputsAndClicks() {
        suggestOneView.setOnClickListener(this);
        suggestTwoView.setOnClickListener(this);
        suggestThreeView.setOnClickListener(this);
        suggestFourView.setOnClickListener(this);
        suggestFiveView.setOnClickListener(this);
        suggestSixView.setOnClickListener(this);
        suggestSevenView.setOnClickListener(this);
        suggestEightView.setOnClickListener(this);
        suggestNineView.setOnClickListener(this);
        suggestTenView.setOnClickListener(this);

        // Keeps the static feedbackText in step with the box so bindData can write the text back
        // on a later bind; only onTextChanged does any work.
        suggestEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.equals("")) {
                    feedbackText = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Looks each view up by resource name through ResourceHelper. The suggestion view names are
     * the same strings as suggestionIds, so click handling and restore can use those strings.
     */
    private void findViews2() {
        titleLabel = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_tv_evaluation"));
        hatedLabel = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_tv_evaluation_hated"));
        lovedLabel = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_tv_evaluation_loved"));
        ratingBar = (RatingBar) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ratingBar1"));
        evaluateButton = (ImageButton) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_rl_btn_evaluation"));

        storeReviewButton = (ImageButton) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_rl_btn_store_review"));
        feedbackLayout = (LinearLayout) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ll_evaluation_feedback"));
        suggestOneView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_one"));
        suggestTwoView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_two"));
        suggestThreeView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_three"));
        suggestFourView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_four"));
        suggestFiveView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_five"));
        suggestSixView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_six"));
        suggestSevenView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_seven"));
        suggestEightView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_eight"));
        suggestNineView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_nine"));
        suggestTenView = (CheckedTextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_ten"));

        suggestEditText = (EditText) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_et_evaluation_suggest"));
    }

    /**
     * Hides feedback, then builds the listener, whose constructor sets the starting rating and may
     * show feedback again through updateFeedbackVisibility. Registration comes after construction,
     * so that first setRating does not call onRatingChanged.
     */
    private void bindRatingListeners() {
        feedbackLayout.setVisibility(View.GONE);

        RatingListener ratingListener = new RatingListener();
        evaluateButton.setOnClickListener(ratingListener);
        ratingBar.setOnRatingBarChangeListener(ratingListener);
    }

    /**
     * Shows an already submitted rating: the bar is locked, the store button hidden and the stars
     * taken from the message. Feedback is hidden only when the message's evaluation count is 0;
     * otherwise its visibility is left as set earlier.
     */
    private void showReadOnlyRating() {
        ratingBar.setIsIndicator(true);
        storeReviewButton.setVisibility(View.GONE);

        ratingBar.setRating(message.getRating());
        if (message.getEvaluationCount() == 0) {
            feedbackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-highlights every suggestion view whose id is a key in selectedSuggestions. For example,
     * keys ending in _two and _five redraw views two and five. Only appearance changes because the
     * map already holds the items; blank strings are skipped, and a key matching no case falls to
     * default.
     */
    private void restoreSelectedSuggestions() {
        if (EvaluationView.suggestionIds != null && EvaluationView.suggestionIds.length > 0) {
            if (selectedSuggestions != null && selectedSuggestions.size() > 0) {
                for (String suggestionId : EvaluationView.suggestionIds) {
                    for (String selectedSuggestionId : selectedSuggestions.keySet()) {
                        if (!StringUtils.isBlank(suggestionId)
                                && !StringUtils.isBlank(selectedSuggestionId)) {
                            if (suggestionId.equals(selectedSuggestionId)) {
                                switch (selectedSuggestionId) {
                                    case "aihelp_ctv_evaluation_suggest_one":
                                        highlightSuggestOne();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_two":
                                        highlightSuggestTwo();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_three":
                                        highlightSuggestThree();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_four":
                                        highlightSuggestFour();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_five":
                                        highlightSuggestFive();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_six":
                                        highlightSuggestSix();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_seven":
                                        highlightSuggestSeven();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_eight":
                                        highlightSuggestEight();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_nine":
                                        highlightSuggestNine();
                                        break;
                                    case "aihelp_ctv_evaluation_suggest_ten":
                                        highlightSuggestTen();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes one of two paths depending on the static initialized flag. The first bind resets
     * currentRating, then either shows the stored result or opens the prompt with the chat's
     * bottom input hidden. Later binds rebuild the prompt from static state (rating, typed text,
     * highlights and feedback visibility), then choose read-only or interactive in the same way.
     * showStoreReviewPrompt runs on both paths and can override visibility set earlier.
     */
    @Override
    protected void bindData() {
        if (evaluationModel == null) {
            return;
        }

        if (!initialized) {
            initialized = true;
            currentRating = 0;

            // 评价过 只显示评分结果
            if (message.getRating() > 0) {
                showReadOnlyRating();
            } else {
                if (ChatViewRegistry.getChatActivity() != null) {
                    ChatViewRegistry.getChatActivity().setBottomBarVisible(false);
                }

                if (ChatViewRegistry.getChatFragment() != null) {
                    ChatViewRegistry.getChatFragment().setBottomArena(false);
                }

                bindRatingListeners();
            }
        } else {
            ratingBar.setRating(currentRating);
            suggestEditText.setText(feedbackText);
            // Puts the cursor at the end of the restored text; for an empty string this is
            // position 0.
            suggestEditText.setSelection(feedbackText.length());

            restoreSelectedSuggestions();
            // Runs before the listener exists. With currentRating 0 it hides feedback and the
            // button, then the listener constructor picks a default rating and calls it again.
            updateFeedbackVisibility(currentRating);

            if (message.getRating() > 0) {
                showReadOnlyRating();
            } else {
                bindRatingListeners();
            }
        }

        showStoreReviewPrompt();
    }

    /**
     * Applies only to messages of type "2" with subtype 1. It hides feedback and the submit button
     * and shows the message's critic result in a second container. When the message rating is
     * above 4, such as 5, and the core's isPrivate is true, it also shows the store review text
     * and the store button with its listener.
     */
    private void showStoreReviewPrompt() {
        if ("2".equals(message.getType()) && 1 == message.getSubType()) {
            feedbackLayout.setVisibility(View.GONE);

            RelativeLayout resultContainer = (RelativeLayout) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_msg_critic_result2"));
            TextView resultView = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_critic_result2"));

            resultContainer.setVisibility(View.VISIBLE);
            resultView.setTextColor(Color.BLACK);
            resultView.setTextSize(14);
            resultView.setText(message.getCriticResult());

            evaluateButton.setVisibility(View.GONE);

            // 显示商店评价提示
            if (message.getRating() > 4 && ElvaCore.getInstance().isPrivate()) {
                RelativeLayout storeReviewContainer = (RelativeLayout) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_msg_store_review"));
                TextView storeReviewView = (TextView) rootLayout.findViewById(ResourceHelper.getResourceId(activity, "id", "aihelp_store_review"));

                storeReviewContainer.setVisibility(View.VISIBLE);
                storeReviewView.setTextColor(Color.BLACK);
                storeReviewView.setTextSize(14);
                storeReviewView.setText(message.getStoreReviewText());

                storeReviewButton.setVisibility(View.VISIBLE);

                StoreReviewClickListener storeReviewClickListener = new StoreReviewClickListener();
                storeReviewButton.setOnClickListener(storeReviewClickListener);
            }
        }
    }

    /**
     * Resolves each id by name on every click and compares them in order. A view matching none
     * changes no selection but still refreshes the button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_one")) {
            toggleSuggestOne();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_two")) {
            toggleSuggestTwo();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_three")) {
            toggleSuggestThree();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_four")) {
            toggleSuggestFour();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_five")) {
            toggleSuggestFive();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_six")) {
            toggleSuggestSix();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_seven")) {
            toggleSuggestSeven();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_eight")) {
            toggleSuggestEight();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_nine")) {
            toggleSuggestNine();
        } else if (v.getId() == ResourceHelper.getResourceId(activity, "id", "aihelp_ctv_evaluation_suggest_ten")) {
            toggleSuggestTen();
        }

        // Runs after every toggle so the button follows the selection: the first selection enables
        // it and removing the last one disables it.
        refreshEvaluateButton();
    }

    // 按条目数量绑定建议选项
    private void bindSuggestion(int code) {
        // Item counts below 1 or above 10 match no case, so no suggestion view is shown; for
        // example, 12 items bind nothing rather than the first ten.
        switch (code) {
            case 1:
                bindOneSuggestion();
                break;
            case 2:
                bindTwoSuggestions();
                break;
            case 3:
                bindThreeSuggestions();
                break;
            case 4:
                bindFourSuggestions();
                break;
            case 5:
                bindFiveSuggestions();
                break;
            case 6:
                bindSixSuggestions();
                break;
            case 7:
                bindSevenSuggestions();
                break;
            case 8:
                bindEightSuggestions();
                break;
            case 9:
                bindNineSuggestions();
                break;
            case 10:
                bindTenSuggestions();
                break;
            default:
                break;
        }
    }

    /**
     * Reached only with exactly one item, so the loop binds that single item to suggestion one.
     */
    private void bindOneSuggestion() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                bindSuggestOne(evaluationItems.get(i));
            }
        }
    }

    /**
     * Item index i goes to suggestion view i+1; this and the larger variants below follow the same
     * pattern, and an index past the method's count falls to default.
     */
    private void bindTwoSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 2 to suggestions one to three.
     */
    private void bindThreeSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 3 to suggestions one to four.
     */
    private void bindFourSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 4 to suggestions one to five.
     */
    private void bindFiveSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 5 to suggestions one to six.
     */
    private void bindSixSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    case 5:
                        bindSuggestSix(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 6 to suggestions one to seven.
     */
    private void bindSevenSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    case 5:
                        bindSuggestSix(item);
                        break;
                    case 6:
                        bindSuggestSeven(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 7 to suggestions one to eight.
     */
    private void bindEightSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    case 5:
                        bindSuggestSix(item);
                        break;
                    case 6:
                        bindSuggestSeven(item);
                        break;
                    case 7:
                        bindSuggestEight(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds items 0 to 8 to suggestions one to nine.
     */
    private void bindNineSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    case 5:
                        bindSuggestSix(item);
                        break;
                    case 6:
                        bindSuggestSeven(item);
                        break;
                    case 7:
                        bindSuggestEight(item);
                        break;
                    case 8:
                        bindSuggestNine(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Binds all ten views, using items 0 to 9; this is the largest count bindSuggestion handles.
     */
    private void bindTenSuggestions() {
        if (evaluationItems != null && evaluationItems.size() > 0) {
            for (int i = 0; i < evaluationItems.size(); i++) {
                EvaluationItem item = evaluationItems.get(i);
                switch (i) {
                    case 0:
                        bindSuggestOne(item);
                        break;
                    case 1:
                        bindSuggestTwo(item);
                        break;
                    case 2:
                        bindSuggestThree(item);
                        break;
                    case 3:
                        bindSuggestFour(item);
                        break;
                    case 4:
                        bindSuggestFive(item);
                        break;
                    case 5:
                        bindSuggestSix(item);
                        break;
                    case 6:
                        bindSuggestSeven(item);
                        break;
                    case 7:
                        bindSuggestEight(item);
                        break;
                    case 8:
                        bindSuggestNine(item);
                        break;
                    case 9:
                        bindSuggestTen(item);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Saves the item's code for toggleSuggestOne and makes the view visible with the item's text.
     * A view with no bound item keeps its layout visibility and a code of 0.
     */
    private void bindSuggestOne(EvaluationItem item) {
        suggestOneCode = item.getCode();
        suggestOneView.setVisibility(View.VISIBLE);
        suggestOneView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion two.
     */
    private void bindSuggestTwo(EvaluationItem item) {
        suggestTwoCode = item.getCode();
        suggestTwoView.setVisibility(View.VISIBLE);
        suggestTwoView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion three.
     */
    private void bindSuggestThree(EvaluationItem item) {
        suggestThreeCode = item.getCode();
        suggestThreeView.setVisibility(View.VISIBLE);
        suggestThreeView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion four.
     */
    private void bindSuggestFour(EvaluationItem item) {
        suggestFourCode = item.getCode();
        suggestFourView.setVisibility(View.VISIBLE);
        suggestFourView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion five.
     */
    private void bindSuggestFive(EvaluationItem item) {
        suggestFiveCode = item.getCode();
        suggestFiveView.setVisibility(View.VISIBLE);
        suggestFiveView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion six.
     */
    private void bindSuggestSix(EvaluationItem item) {
        suggestSixCode = item.getCode();
        suggestSixView.setVisibility(View.VISIBLE);
        suggestSixView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion seven.
     */
    private void bindSuggestSeven(EvaluationItem item) {
        suggestSevenCode = item.getCode();
        suggestSevenView.setVisibility(View.VISIBLE);
        suggestSevenView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion eight.
     */
    private void bindSuggestEight(EvaluationItem item) {
        suggestEightCode = item.getCode();
        suggestEightView.setVisibility(View.VISIBLE);
        suggestEightView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion nine.
     */
    private void bindSuggestNine(EvaluationItem item) {
        suggestNineCode = item.getCode();
        suggestNineView.setVisibility(View.VISIBLE);
        suggestNineView.setText(item.getText());
    }

    /**
     * Saves the code and shows the text for suggestion ten, the last slot the layout provides.
     */
    private void bindSuggestTen(EvaluationItem item) {
        suggestTenCode = item.getCode();
        suggestTenView.setVisibility(View.VISIBLE);
        suggestTenView.setText(item.getText());
    }
}
