/*
 * Edits a short text inside its host activity. The createBundle arguments give the title,
 * character limit, starting text and hint. Confirming returns the trimmed text as the "text" extra
 * with RESULT_OK and finishes the activity. As a TextWatcher on its own field, the fragment strips
 * typed newlines, cuts input to the limit, updates the counter and enables confirm only for a real
 * change.
 */
package com.lanrevel.live.module.user.info.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.lanrevel.live.databinding.FragmentTextEditBinding;
import com.lanrevel.live.module.base.BaseFragment;
import com.lanrevel.live.util.ResourceUtils;
import com.lanrevel.live.util.UiUtils;

public class TextEditFragment extends BaseFragment implements TextWatcher {
  private FragmentTextEditBinding fragmentTextEditBinding;
  private int mLimit;
  private String mOriginText;

  public static Bundle createBundle(@StringRes final int titleRes, int limit, String originText, String hint) {
    Bundle bundle = new Bundle();
    bundle.putInt("titleRes", titleRes);
    bundle.putInt("limit", limit);
    bundle.putString("originText", originText);
    bundle.putString("hint", hint);
    return bundle;
  }

  public static TextEditFragment newInstance(Bundle bundle) {
    TextEditFragment fragment = new TextEditFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    fragmentTextEditBinding = FragmentTextEditBinding.inflate(inflater, container, false);
    return fragmentTextEditBinding.getRoot();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    UiUtils.clearInputMethodViews(getContext());
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle arguments = getArguments();
    // Expects the bundle from createBundle, set through newInstance; a missing limit reads as 0
    // and a null originText as an empty string.
    int titleRes = arguments.getInt("titleRes", -1);
    mLimit = arguments.getInt("limit");
    mOriginText = arguments.getString("originText", "");
    String hint = arguments.getString("hint");

    fragmentTextEditBinding.toolBar.setTbTitle(titleRes);
    fragmentTextEditBinding.toolBar.showTextConfirm();
    if (mLimit > 22) {
      fragmentTextEditBinding.etText.setMinHeight(ResourceUtils.dpToPx(100.0F));
    }
    // The watcher is attached before the first setText, so that call already fills the counter
    // and, because the text equals mOriginText, leaves confirm disabled.
    fragmentTextEditBinding.etText.addTextChangedListener(this);
    fragmentTextEditBinding.etText.setHint(hint);
    // Trimming the starting text means the watcher never has to cut it again, and it fixes the
    // baseline for the change check; with limit 5, "abcdefg" becomes "abcde".
    if (mOriginText.length() > mLimit) {
      mOriginText = mOriginText.substring(0, mLimit);
    }
    setText(mOriginText);
    fragmentTextEditBinding.toolBar.setOnConfirmClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("text", fragmentTextEditBinding.etText.getText().toString().trim());
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
      }
    });
  }

  /**
   * Moves the cursor to the end; when called from inside onTextChanged it re-enters that method
   * with the corrected text.
   */
  public final void setText(String text) {
    fragmentTextEditBinding.etText.setText(text);
    fragmentTextEditBinding.etText.setSelection(fragmentTextEditBinding.etText.length());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // A newline typed at the end is removed by setText, and the nested callback then updates the
    // counter and confirm state; for example, "abc\n" becomes "abc" and the counter shows 3/limit.
    if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') {
      String newStr = s.toString().substring(0, s.length() - 1);
      setText(newStr);
    } else {
      int size = s.toString().length();
      // Over-long typed or pasted text is cut and re-enters through setText, so the counter is
      // written only for text within the limit.
      if (size > mLimit) {
        setText(s.toString().substring(0, mLimit));
      } else {
        fragmentTextEditBinding.tvLimit.setText(size + "/" + mLimit);
      }
      // Confirm stays off for empty or whitespace-only text and for text equal to the starting
      // value.
      if (!TextUtils.isEmpty(s) && !s.toString().equals(mOriginText) && !TextUtils.isEmpty(s.toString().trim())) {
        fragmentTextEditBinding.toolBar.setTextConfirmEnabled(true);
      } else {
        fragmentTextEditBinding.toolBar.setTextConfirmEnabled(false);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
