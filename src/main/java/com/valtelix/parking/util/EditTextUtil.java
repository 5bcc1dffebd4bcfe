/*
 * Caps an EditText at a number of lines by trimming one character whenever the text grows past the
 * limit.
 */
package com.valtelix.parking.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextUtil {

    /**
     * 输入框输入的内容换行
     */
    public static void editMaxLine(EditText editText, int maxline) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setText below fires this watcher again, which re-checks the line count.
                if (editText.getLineCount() > maxline) {
                    //取出输入的数据
                    String s = editable.toString();
                    int selectionStart = editText.getSelectionStart();

                    int selectionEnd = editText.getSelectionEnd();
                    // With a collapsed cursor after the first character and before the end, the
                    // character before the cursor is removed, so "abXc" with the cursor at 3
                    // becomes "abc". Otherwise the last character is dropped and the cursor then
                    // moves to the end.
                    if (selectionStart == selectionEnd && selectionStart < s.length() && selectionStart >= 1) {
                        //每次取当前焦点的前一个字符
                        s = s.substring(0, selectionStart - 1) + s.substring(selectionStart);
                    } else {
                        //移除多余数据
                        s = s.substring(0, editable.length() - 1);
                    }
                    //赋值给editText
                    editText.setText(s);
                    //设置editText光标显示位置
                    editText.setSelection(editText.getText().length());
                }
            }
        });
    }
}
