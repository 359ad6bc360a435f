/*
 * Shows a note editor over a passage of book text and returns the typed note to the caller through
 * setResult. A caller starts it with one of the two startNoteActivity overloads, passing either a
 * Bookmark to edit or plain selected text. onCreate fills the quoted text and the note field from
 * whichever extra is present, then setContentEditor caps the note length and shows the reader's
 * page position. menuClick ends the screen: the return button sends result code 11 with no data,
 * and the save button sends RESULT_OK with the note text and, when editing, the updated Bookmark.
 */
package com.velrevio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.geometerplus.fbreader.book.Bookmark;
import org.geometerplus.fbreader.fbreader.FBReaderApp;
import org.geometerplus.zlibrary.ui.android.R;

/**
 * 笔记输入界面，编辑结果通过 setResult 返回给调用方
 */
public class LInksNoteActivity extends Activity {
	public static final String EXTRA_NOTE_TEXT = "note";
	public static final String EXTRA_SELCTION_TEXT = "text";
	public static final String EXTRA_NOTE_BEAN = "notebean";

	private EditText et_content = null;

	int LENGTH_UPPER_LIMIT = 300;

	Bookmark bm;

	TextView note_text, tv_length;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.links_note);
		et_content = (EditText) findViewById(R.id.et_content);
		note_text = (TextView) findViewById(R.id.note_text);
		tv_length = (TextView) findViewById(R.id.tv_length);

		// The bookmark extra takes precedence; when it is absent the selection string is shown and
		// the note field starts empty, so a null bm later marks the new-note case.
		bm = (Bookmark) this.getIntent().getSerializableExtra(EXTRA_NOTE_BEAN);
		if (bm != null) {
			note_text.setText(bm.getOriginalText());
			et_content.setText(bm.getText());
		} else {
			String selection = this.getIntent().getStringExtra(EXTRA_SELCTION_TEXT);

			note_text.setText(selection);
		}

		setContentEditor();
	}

	/**
	 * The resultCode argument becomes the request code of startActivityForResult, so the caller's
	 * onActivityResult sees this value as requestCode.
	 */
	public static void startNoteActivity(Activity a, Bookmark bm, int resultCode) {
		final Intent i = new Intent(a, LInksNoteActivity.class);
		i.putExtra(LInksNoteActivity.EXTRA_NOTE_BEAN, bm);
		a.startActivityForResult(i, resultCode);
	}

	public static void startNoteActivity(Activity a, String txt, int resultCode) {
		final Intent i = new Intent(a, LInksNoteActivity.class);
		i.putExtra(LInksNoteActivity.EXTRA_SELCTION_TEXT, txt);
		a.startActivityForResult(i, resultCode);
	}

	private void setContentEditor() {
		// With a limit of 300, typing or pasting past 300 characters is cut off by the filter as
		// the text is entered.
		InputFilter.LengthFilter contentLengthFilter = new InputFilter.LengthFilter(LENGTH_UPPER_LIMIT);
		et_content.setFilters(new InputFilter[] { contentLengthFilter });
		final TextView findViewById = (TextView) findViewById(R.id.tv_length);
		// The page position is read once from the shared reader instance, so the label shows the
		// open book's page when this screen was created, for example "12/240", and is not
		// refreshed afterwards.
		FBReaderApp Reader = (FBReaderApp) FBReaderApp.Instance();
		// 显示当前页/总页数
		String title = "" + Reader.BookTextView.pagePosition().Current + "/" + Reader.BookTextView.pagePosition().Total;
		findViewById.setText(title);
	}

	public void menuClick(View view) {
		int id = view.getId();
		if (id == R.id.fl_return) {
			setResult(11);
			finish();
		} else if (id == R.id.img_dl) {
			Intent intent = new Intent();
			// The note text is always sent on save; when editing, the bookmark also gets the
			// edited note and the quoted text before being put back, so the caller can read both
			// from the bookmark extra.
			intent.putExtra(EXTRA_NOTE_TEXT, et_content.getText().toString());
			if (bm != null) {
				bm.setText(et_content.getText().toString());
				bm.myOriginalText = note_text.getText().toString();
				intent.putExtra(EXTRA_NOTE_BEAN, bm);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
	}
}
