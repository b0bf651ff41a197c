/*
 * Routes two broadcast actions into ChatFragment: incoming chat entries and the results of file
 * uploads. The fragment's resumed flag decides whether a broadcast is handled at once or only
 * flagged. Entries and successful uploads are applied only when they belong to the fragment's
 * current userId.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.DialogFragment;

import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry;
import by.com.bratetra.assistant4life.legacy.dialogs.ConfirmDialogFragment;

import co.intentservice.chatui.models.ChatMessage;

/**
 * Handles chat message and upload-result broadcasts for ChatFragment. While the fragment is
 * inactive, a broadcast only sets pendingHistory.
 */
class ChatBroadcastReceiver extends BroadcastReceiver {

  final ChatFragment chatFragment;

  ChatBroadcastReceiver(ChatFragment chatFragment) {
    this.chatFragment = chatFragment;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (chatFragment.resumed) {
      Log.e("Moi", "get broadcast intent " + intent.getAction());
      if (intent.getAction().equals("by.com.bratetra.assistant4life.FIREBASE_BROADCAST")) {
        // The entry arrives as a Parcelable extra named entry; a missing entry, or one for another
        // user, is dropped.
        MessageHistoryEntry entry = intent.getParcelableExtra("entry");
        if (entry != null && entry.getUser_id().equals(chatFragment.userId)) {
          chatFragment.showEntry(entry);
        }
      } else if (intent.getAction().equals("by.com.bratetra.assistant4life.SERVICE_UPLOAD_FILTER")) {
        // An upload result always ends the progress indicator, whether it carries an error or a
        // file.
        chatFragment.setProgress(false);
        if (intent.hasExtra("error")) {
          // An error extra is shown in a confirmation dialog whose button only dismisses it.
          ConfirmDialogFragment.newInstance(intent.getStringExtra("error"), DialogFragment::dismiss)
              .show(chatFragment.getChildFragmentManager(), "nocreate");
        } else {
          String msisdn = intent.getStringExtra("msisdn");
          String url = intent.getStringExtra("url");
          String name = intent.getStringExtra("name");
          // A successful upload appears as a sent message whose text is the file name and which
          // carries the url, stamped with the time the broadcast was received.
          if (msisdn.equals(chatFragment.userId)) {
            chatFragment.chatView.addMessage(new ChatMessage(name, System.currentTimeMillis(), ChatMessage.Type.SENT, true,
                url));
          }
        }
      }
    } else {
      // Remember that a broadcast arrived while the chat was inactive.
      chatFragment.pendingHistory = true;
    }
  }
}
