/*
 * Edits the note of an existing Bookmark and saves it by running the reader's "updateNoteAction",
 * instead of returning data to the caller. Layout, extras and start-up follow the note input
 * screen: onCreate fills the quoted text and note from a Bookmark extra, or only the quoted text
 * from a selection string. setContentEditor caps the note length and shows the page position. The
 * two static launchers named after the class start it for a result with the same extra keys.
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
 * 笔记编辑界面，保存时通过 updateNoteAction 更新书签
 */
public class LInksNoteEditActivity extends Activity {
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
	 * The extra keys come from LInksNoteActivity; their values equal this class's own constants,
	 * so onCreate here finds them.
	 */
	public static void LInksNoteEditActivity(Activity a, Bookmark bm, int resultCode) {
		final Intent i = new Intent(a, LInksNoteEditActivity.class);
		i.putExtra(LInksNoteActivity.EXTRA_NOTE_BEAN, bm);
		a.startActivityForResult(i, resultCode);
	}

	public static void LInksNoteEditActivity(Activity a, String txt, int resultCode) {
		final Intent i = new Intent(a, LInksNoteEditActivity.class);
		i.putExtra(LInksNoteActivity.EXTRA_SELCTION_TEXT, txt);
		a.startActivityForResult(i, resultCode);
	}

	private void setContentEditor() {
		InputFilter.LengthFilter contentLengthFilter = new InputFilter.LengthFilter(LENGTH_UPPER_LIMIT);
		et_content.setFilters(new InputFilter[] { contentLengthFilter });
		final TextView findViewById = (TextView) findViewById(R.id.tv_length);
		FBReaderApp Reader = (FBReaderApp) FBReaderApp.Instance();
		// 显示当前页/总页数
		String title = "" + Reader.BookTextView.pagePosition().Current + "/" + Reader.BookTextView.pagePosition().Total;
		findViewById.setText(title);
	}

	public void menuClick(View view) {
		int id = view.getId();
		if (id == R.id.fl_return) {
			// Only the return button sets a result, code 11; the save path calls finish without
			// setResult, so the caller receives the default RESULT_CANCELED.
			setResult(11);
			finish();
		} else if (id == R.id.img_dl) {
			// When started with plain selection text there is no bookmark, so saving just closes
			// the screen and the typed text is dropped.
			if (bm != null) {
				bm.setText(et_content.getText().toString());
				// The bookmark's text is set first so the action receives the edited note.
				FBReaderApp.Instance().runAction("updateNoteAction", bm);
			}
			finish();
		}
	}
}
