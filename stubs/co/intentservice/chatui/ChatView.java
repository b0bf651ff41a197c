// Stand-in for co.intentservice.chatui.ChatView of the app's chatui fork (not served): a message
// list above an input row with attach and send buttons, built in code.
package co.intentservice.chatui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import co.intentservice.chatui.models.ChatMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatView extends LinearLayout {
    private static final long TYPING_PAUSE_MS = 2000;

    public interface OnSentMessageListener {
        /** Returns true when the message was taken, which clears the input. */
        boolean sendMessage(ChatMessage chatMessage);
    }

    public interface OnAttachButtonClickListener {
        void onClick();
    }

    public interface TypingListener {
        void userStartedTyping();

        void userStoppedTyping();
    }

    private final List<ChatMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private final ListView listView;
    private final EditText inputEditText;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopTyping = this::stopTyping;
    private OnSentMessageListener onSentMessageListener;
    private OnAttachButtonClickListener onAttachButtonClickListener;
    private TypingListener typingListener;
    private boolean typing;

    /**
     * The chatui view reads its colours and text sizes from XML attributes; this stub passes attrs
     * only to LinearLayout and builds fixed views in code.
     */
    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> openFile(messages.get(position)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        Button attachButton = new Button(context);
        attachButton.setText("Файл");
        attachButton.setOnClickListener(v -> {
            if (onAttachButtonClickListener != null) {
                onAttachButtonClickListener.onClick();
            }
        });
        inputRow.addView(attachButton);
        inputEditText = new EditText(context);
        inputEditText.setHint("Сообщение");
        // The library's ids for its input and send button, as the app's resources name them.
        inputEditText.setId(context.getResources().getIdentifier("input_edit_text", "id", context.getPackageName()));
        inputEditText.addTextChangedListener(new TypingWatcher());
        inputRow.addView(inputEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button sendButton = new Button(context);
        sendButton.setText("Отправить");
        sendButton.setId(context.getResources().getIdentifier("sendButton", "id", context.getPackageName()));
        sendButton.setOnClickListener(v -> send());
        inputRow.addView(sendButton);
        addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnSentMessageListener(OnSentMessageListener listener) {
        onSentMessageListener = listener;
    }

    public void setOnAttachButtonClickListener(OnAttachButtonClickListener listener) {
        onAttachButtonClickListener = listener;
    }

    public void setTypingListener(TypingListener listener) {
        typingListener = listener;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }

    public void addMessage(ChatMessage message) {
        messages.add(message);
        adapter.notifyDataSetChanged();
    }

    public void addMessages(ArrayList<ChatMessage> list) {
        messages.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** The listener adds the message once the server has taken it; here only the input clears. */
    private void send() {
        String text = inputEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text) || onSentMessageListener == null) {
            return;
        }
        ChatMessage message = new ChatMessage(text, System.currentTimeMillis(), ChatMessage.Type.SENT);
        if (onSentMessageListener.sendMessage(message)) {
            inputEditText.setText("");
            stopTyping();
        }
    }

    private void stopTyping() {
        handler.removeCallbacks(stopTyping);
        if (typing) {
            typing = false;
            if (typingListener != null) {
                typingListener.userStoppedTyping();
            }
        }
    }

    private void openFile(ChatMessage message) {
        if (!message.isFile() || TextUtils.isEmpty(message.getUrl())) {
            return;
        }
        try {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.getUrl()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
            // No viewer for this file on the device.
        }
    }

    private class TypingWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                stopTyping();
                return;
            }
            if (!typing) {
                typing = true;
                if (typingListener != null) {
                    typingListener.userStartedTyping();
                }
            }
            handler.removeCallbacks(stopTyping);
            handler.postDelayed(stopTyping, TYPING_PAUSE_MS);
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public ChatMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChatMessage message = getItem(position);
            Context context = parent.getContext();
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            LinearLayout bubble = new LinearLayout(context);
            bubble.setOrientation(VERTICAL);
            bubble.setPadding(pad, pad, pad, pad);
            if (message.getType() == ChatMessage.Type.SENT) {
                row.setGravity(Gravity.END);
                bubble.setBackgroundColor(Color.rgb(0xD6, 0xEB, 0xFF));
            } else if (message.getType() == ChatMessage.Type.RECEIVED) {
                row.setGravity(Gravity.START);
                bubble.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
            } else {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            if (!TextUtils.isEmpty(message.getSender())) {
                bubble.addView(line(context, message.getSender(), Color.DKGRAY, 12));
            }
            TextView text = line(context, message.getMessage(), Color.BLACK, 16);
            if (message.isFile()) {
                text.setTextColor(Color.rgb(0x1A, 0x5F, 0xB4));
                text.setPaintFlags(text.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            bubble.addView(text);
            bubble.addView(line(context, message.getFormattedTime(), Color.GRAY, 11));
            row.addView(bubble);
            return row;
        }

        private TextView line(Context context, String value, int color, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextColor(color);
            view.setTextSize(sizeSp);
            return view;
        }
    }
}
