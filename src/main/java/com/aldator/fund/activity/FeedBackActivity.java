/*
 * Sends user feedback through the feedback library's FeedbackAgent. The agent is created in
 * setUpView, and Submit needs it. Submit stores the contact text in the user info, updates that
 * info on a background thread, and adds the message to the default conversation before syncing it.
 * The sync reports back through this activity's SyncListener methods, and a sent reply clears both
 * fields.
 */
package com.aldator.fund.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldator.fund.R;
import com.aldator.fund.base.BaseFragmentActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.SyncListener;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 反馈
 * 
 *
 */
public class FeedBackActivity extends BaseFragmentActivity implements View.OnClickListener,SyncListener {
	private TextView title_item_back;
	private TextView title_item_message;
	private Button feedback_bt_submit;
	private EditText feedback_et_contact;
	private EditText feedback_et_message;
	private FeedbackAgent agent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void findViewId() {
		title_item_back = (TextView) findViewById(R.id.title_item_back);
		title_item_message = (TextView) findViewById(R.id.title_item_message);
		feedback_bt_submit = (Button) findViewById(R.id.feedback_bt_submit);
		feedback_et_contact = (EditText) findViewById(R.id.feedback_et_contact);
		feedback_et_message = (EditText) findViewById(R.id.feedback_et_message);
		
	}

	@Override
	protected void setUpView() {
		title_item_message.setText(getString(R.string.feedback_message));
		agent = new FeedbackAgent(this);
	}

	@Override
	protected void setListener() {
		title_item_back.setOnClickListener(this);
		feedback_bt_submit.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_item_back:
			Back();
			break;
		case R.id.feedback_bt_submit:
			Submit();
			break;
		default:
			break;
		}
	}
	
	/**
	 * An empty message only shows a prompt; the contact field may be empty and is still sent.
	 */
	private void Submit() {
		String messageStr = feedback_et_message.getText().toString().trim();
		String contactStr = feedback_et_contact.getText().toString().trim();
		if(TextUtils.isEmpty(messageStr)){
			showMessage("意见不能为空"); 
			}else{
				UserInfo info = new UserInfo();
				// The contact map of a new UserInfo may be null, so an empty map is created and
				// the text is stored under the key "plain".
				Map<String, String> contact = info.getContact();
				if(contact == null){
					contact = new HashMap<String, String>();
				}
				contact.put("plain", contactStr);
				info.setContact(contact);
				agent.setUserInfo(info);
				//异步处理
				new Thread(new Runnable() {
					@Override
					public void run() {
						// Runs on its own thread so the update stays off the UI thread; the
						// conversation sync below does not wait for it.
						agent.updateUserInfo();
					}
				}).start();
				
				Conversation getDefaultConversation = agent.getDefaultConversation();
				getDefaultConversation.addUserReply(messageStr);
				// Passing this activity as the listener means onSendUserReply runs once the reply
				// has been sent.
				getDefaultConversation.sync(this);
		}
	}

	@Override
	public void onReceiveDevReply(List<Reply> list) {
		
	}
	@Override
	public void onSendUserReply(List<Reply> list) {
		// Both inputs are cleared only after the send is reported, so a failed sync leaves the
		// text in place.
		feedback_et_message.setText("");
		feedback_et_contact.setText("");
		showMessage("反馈成功"); 
	}

}
