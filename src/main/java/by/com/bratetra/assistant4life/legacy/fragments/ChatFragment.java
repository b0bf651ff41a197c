/*
 * Runs a support chat screen. It fetches the chat destination for the active account, sends typed
 * messages and picked files, and draws history and live entries from ChatRepository as ChatMessage
 * items in a ChatView. Repository results arrive through historyCallback, which is created in
 * onAttach and cleared in onDetach, and a local broadcast receiver registered in onAttach listens
 * for two actions. The resumed flag tracks the time between onResume and onPause. If
 * pendingHistory is set when the fragment resumes, the history is loaded then. The keyboard-height
 * listener is attached only while resumed, and onStop resets the chat view's padding to zero.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.Assistant4LifeApplication;
import by.com.bratetra.assistant4life.legacy.UploadService;
import by.com.bratetra.assistant4life.legacy.chat.models.Destination;
import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatRepository;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatResultListener;
import by.com.bratetra.assistant4life.legacy.dialogs.ConfirmDialogFragment;
import by.com.bratetra.assistant4life.legacy.utils.KeyboardHeightListener;
import by.com.bratetra.assistant4life.legacy.utils.KeyboardHeightPopup;
import by.com.bratetra.assistant4life.legacy.utils.UriPathUtils;

import co.intentservice.chatui.ChatView;
import co.intentservice.chatui.models.ChatMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ChatFragment extends BaseFragment {

    private View rootView;
    Destination destination;
    String userId;
    ChatView chatView;
    /**
     * Created in onCreateView. onPause removes all its pending callbacks and messages.
     */
    Handler handler;
    /**
     * Shared listener for every ChatRepository call made here. It is null after onDetach.
     */
    ChatResultListener historyCallback;
    boolean resumed;
    /**
     * If true at onResume, the flag is cleared and the history is loaded with progress shown.
     */
    boolean pendingHistory;
    /**
     * Holds the flag last passed to loadHistory or unsubscribeHistory.
     */
    boolean loadingHistory;
    boolean pendingRefresh;
    private FrameLayout progressFrame;
    /**
     * Becomes true once loadHistory has been called, and nothing here resets it.
     */
    boolean historyRequested = false;
    private boolean locked = false;
    /**
     * Created in onCreateView, shown once the chat view has been laid out, and dismissed in
     * onDestroyView.
     */
    private KeyboardHeightPopup chatConnector;

    private BroadcastReceiver uploadReceiver =
            new ChatBroadcastReceiver(this);

    private KeyboardHeightListener updateListener =
            new KeyboardPaddingListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The options menu is enabled for the whole attached lifetime, so the history action is
        // offered; onDetach turns it off.
        setHasOptionsMenu(true);
        // Created here, before onCreateView, so the first repository call already has a listener.
        historyCallback = new ChatEventHandler(this, activity);

        //Register upload action listener
        IntentFilter uploadFilter = new IntentFilter();
        uploadFilter.addAction("by.com.bratetra.assistant4life.FIREBASE_BROADCAST");
        uploadFilter.addAction("by.com.bratetra.assistant4life.SERVICE_UPLOAD_FILTER");
        // Registered against the activity and paired with unregisterReceiver in onDetach, so it
        // listens for the whole attached lifetime.
        LocalBroadcastManager.getInstance(activity).registerReceiver(uploadReceiver, uploadFilter);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides both call actions on this screen. Both items must exist in the menu, or findItem
        // gives null.
        MenuItem item = menu.findItem(R.id.action_call);
        item.setVisible(false);

        MenuItem item2 = menu.findItem(R.id.action_call_active);
        item2.setVisible(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes any bottom padding the keyboard listener applied while the screen was visible.
        chatView.setPadding(0, 0, 0, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_chat, container, false);

        setupViews();
        handler = new Handler();

        // The active account name serves as the user id for every repository call and every file
        // upload here.
        userId = Assistant4LifeApplication.getInstance().getActiveAccountName();

        ChatRepository model = ChatRepository.getInstance();
        // The destination is fetched first, and its result comes back on historyCallback.
        model.fetchDestination(userId, historyCallback);

        // Each sent message turns progress on and goes to the repository with the shared callback.
        chatView.setOnSentMessageListener(chatMessage -> {
            setProgress(true);
            ChatRepository.getInstance().sendMessage(
                    userId, chatMessage, historyCallback);
            return true;
        });

        chatView.setOnAttachButtonClickListener(()->{
            pickFile();
        });

        chatView.setTypingListener(new ChatViewEmptyListener(this));

        chatConnector = new
                KeyboardHeightPopup(getActivity());

        // Posting delays showing the popup until the chat view's queued layout work has run.
        chatView.post(() -> {
            chatConnector.showPopup();
        });

        return rootView;
    }

    /**
     * If storage permission is missing, this only requests it and returns; nothing is picked in
     * that call.
     */
    private void pickFile() {
        int readFilePermission = ContextCompat.checkSelfPermission(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (readFilePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    938);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

            Intent extraIntent;
            // Filter to only show results that can be "opened", such as
            // a file (as opposed to a list of contacts or timezones).

            // Prefer the Samsung file manager when it is installed, offering the
            // generic picker as an additional choice.
            Intent maybeExtraIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
            maybeExtraIntent.addCategory(Intent.CATEGORY_DEFAULT);
            PackageManager manager = activity.getPackageManager();
            // resolveActivity returns null when no app handles that action, and then the plain
            // chooser is used alone.
            ResolveInfo info = manager.resolveActivity(maybeExtraIntent, 0);
            if (info != null) {
                extraIntent = Intent.createChooser(maybeExtraIntent,
                        "Выбрать файл для загрузки");
                extraIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});

            } else {
                extraIntent = Intent.createChooser(intent, "Выбрать файл для загрузки");
            }

            try {
                // Request code 442 is the one onActivityResult checks to handle the picked file.
                startActivityForResult(extraIntent, 442);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(activity, "отсутствует менеджер файлов", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Handles only RESULT_OK results for request 442. Data is expected to be non-null for those
     * results.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 442) {
                String path;
                Context context = activity;
                Uri uri = data.getData();
                // The uri is turned into a path only to get the file name and extension; the
                // upload itself is given the original uri.
                path = UriPathUtils.getPath(uri, context);
                Log.e("Moi", "getPath " + path);
                if (path != null) {
                    String name = new File(path).getName();
                    // The extension is the last three characters of the name, without a leading
                    // dot. For example, "report.exe" gives "exe", "run.js" gives "js",
                    // "photo.jpeg" gives "peg", and "a.b" (length 3) gives "", which skips the check.
                    String extension = name.length() > 3 ? name.substring(name.length() - 3) : "";
                    if (extension.startsWith(".")) {
                        extension = extension.substring(1);
                    }
                    // Blocked extensions are matched against the entries of this list, so "md" is not
                    // taken for "MDE"
                    String disallow = "ADE, ADP, BAT, CHM, CMD, COM, CPL, DLL, " +
                            "DMG," +
                            "EXE, HTA, INS, ISP, JAR, JS, JSE, LIB, LNK,MDE, MSC, MSI, MSP, MST, NS" +
                            "H, " +
                            "PIF, SCR, SCT,SHB, SYS, VB, VBE, VBS, VXD, WSC, WSF, WSH, CAB";
                    // The extension is upper-cased before the lookup, so "Report.Exe" also becomes
                    // EXE and is rejected with a dialog that only dismisses itself.
                    if (!TextUtils.isEmpty(extension) && Arrays.asList(disallow.split(", ?")).contains(extension.toUpperCase
                            ())) {
                        ConfirmDialogFragment.newInstance("Формат файла не поддерживается.", fragment ->
                                fragment.
                                dismiss()).show(getChildFragmentManager(), "nofile");
                    } else {
                        // Confirming starts UploadService with the picked uri and the user id,
                        // then shows progress.
                        ConfirmDialogFragment f =
                                ConfirmDialogFragment.newInstance("Отправить файл\n\n" + name, fragment -> {
                                    Intent intent = new Intent(getActivity(), UploadService.class);
                                    intent.setData(data.getData());
                                    intent.putExtra("user_id", userId);
                                    getActivity().startService(intent);
                                    setProgress(true);
                                });
                        f.show(getChildFragmentManager(), "send");
                    }
                } else {
                    // A uri that yields no path is rejected the same way as a blocked file type.
                    ConfirmDialogFragment.newInstance("Формат файла не поддерживается.", fragment -> fragment
                            .
                            dismiss())
                            .show(getChildFragmentManager(), "nofile");
                }
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.chat_actions, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The history action shows progress and requests the history. showHistory turns progress
        // off unless the last entry is Closed.
        if (item.getItemId() == R.id.action_history) {
            setProgress(true);
            loadHistory(false);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        chatConnector.dismissPopup();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        setHasOptionsMenu(false);
        historyCallback = null;
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(uploadReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops all posted handler work, so none of it runs while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
        resumed = false;
        // The keyboard listener is removed while paused and set again in onResume.
        chatConnector.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        chatConnector.setListener(updateListener);

        if (pendingHistory) {
            pendingHistory = false;
            setProgress(true);
            loadHistory(false);
        }
    }

    @Nullable
    @Override
    protected String getScreenName() {
        return getString(R.string.chat_life);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        chatView = (ChatView) rootView.findViewById(R.id.chat_view);
        progressFrame = (FrameLayout) rootView.findViewById(R.id.progressFrame);
    }

    /**
     * Stores the flag, asks the repository for this user's history with the shared callback, and
     * marks history as requested.
     */
    final void loadHistory(final boolean q) {
        loadingHistory = q;
        ChatRepository.getInstance().loadHistory(userId, historyCallback);
        historyRequested = true;
    }

    /**
     * Stores the flag and asks the repository to load destinations with the shared callback.
     * showHistory and showEntry both call it after a Closed entry.
     */
    final void unsubscribeHistory(final boolean q) {
        loadingHistory = q;
        ChatRepository.getInstance().loadDestinations(historyCallback);
    }

    /**
     * A null or empty list only turns progress off. Entry types other than the four handled below
     * add nothing.
     */
    void showHistory(final List<MessageHistoryEntry> chat) {
        if (chat != null && !chat.isEmpty()) {

            // Sorting uses MessageHistoryEntry's natural order, and the delivery check below
            // compares each entry with its neighbour in that order.
            Collections.sort(chat);
            final ArrayList<ChatMessage> list = new ArrayList<>();
            for (MessageHistoryEntry message : chat) {

                if (message.getType().equals("TextMessage")) {
                    // Employee messages carry the employee's first name, or an empty name when it
                    // is null. Any other sender is shown as sent by the user.
                    if (message.getFrom().equals("Employee")) {
                        list.add(new ChatMessage(message.getText(), message.getTimestamp(),
                                ChatMessage.Type.RECEIVED, message.getEmployee().getFirst_name() !=
                                null ?
                                message.getEmployee().getFirst_name() : ""));
                    } else {
                        list.add(new ChatMessage(message.getText(), message.getTimestamp(),
                                ChatMessage.Type.SENT));
                    }

                } else if (message.getType().equals("MessageDelivered")) {
                    // Only one delivery notice for a run of consecutive delivery entries
                    if (chat.indexOf(message) != 0) {
                        // For types [Text, Delivered, Delivered], only the entry at index 1 adds a
                        // notice. A delivery entry at index 0 adds none.
                        if (!chat.get(chat.indexOf(message) - 1).getType().equals
                                ("MessageDelivered")) {
                            list.add(new ChatMessage("Доставлено", message.getTimestamp(),
                                    ChatMessage.Type.INFO));
                        }
                    }


                } else if (message.getType().equals("FileMessage")) {
                    if (message.getFrom().equals("Employee")) {
                        list.add(new ChatMessage(message.getName(), message.getTimestamp(),
                                ChatMessage.Type.RECEIVED, message.getEmployee().getFirst_name() !=
                                null ?
                                message.getEmployee().getFirst_name() : "",
                                true, message.getUrl()));
                    } else {
                        list.add(new ChatMessage(message.getName(), message.getTimestamp(),
                                ChatMessage.Type.SENT, true, message.getUrl()));
                    }
                } else if (message.getType().equals("Closed")) {
                    list.add(new ChatMessage("Обращение обработано." , message.getTimestamp(),
                            ChatMessage.Type.INFO));
                }

            }
            chatView.addMessages(list);
            // If the sorted history ends with Closed, destinations are reloaded and progress stays
            // on; otherwise progress is turned off.
            if (chat.get(chat.size() - 1).getType().equals("Closed")) {
                unsubscribeHistory(false);
            } else {
                setProgress(false);
            }
        } else {
            setProgress(false);
        }
    }

    /**
     * Draws one live entry. Text and file entries are always shown as received from an employee,
     * every delivery entry adds a notice, and a Closed entry turns progress on and reloads
     * destinations.
     */
    void showEntry(final MessageHistoryEntry entry) {
        if (entry.getType().equals("TextMessage")) {
            chatView.addMessage(new ChatMessage(entry.getText(), entry.getTimestamp(),
                    ChatMessage.Type.RECEIVED, entry.getEmployee().getFirst_name() != null ?
                    entry.getEmployee().getFirst_name() : ""));
        } else if (entry.getType().equals("MessageDelivered")) {
            chatView.addMessage(new ChatMessage("Доставлено", entry.getTimestamp(), ChatMessage.Type.INFO));
        } else if (entry.getType().equals("FileMessage")) {
            chatView.addMessage(new ChatMessage(entry.getName(), entry.getTimestamp(),
                    ChatMessage.Type.RECEIVED, entry.getEmployee().getFirst_name() != null ?
                    entry.getEmployee().getFirst_name() : "", true, entry.getUrl()));
        } else if (entry.getType().equals("Closed")) {
            chatView.addMessage(new ChatMessage("Обращение обработано.", entry.getTimestamp(),
                    ChatMessage.Type.INFO));
            setProgress(true);
            unsubscribeHistory(false);
        }
    }
}
