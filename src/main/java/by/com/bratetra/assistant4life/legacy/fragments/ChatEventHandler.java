/*
 * Receives ChatRepository results for ChatFragment and drives chat set-up and sending. A
 * destinations lookup either ends in a dialog when no operator is available or saves a destination
 * copied for the current user. History and single-destination results decide whether history is
 * shown, loaded again or unsubscribed. The fragment fields pendingRefresh, loadingHistory and
 * historyRequested carry state between these callbacks. Each error except a failed send shows the
 * repository's last error message in a dialog whose confirmation presses back on the activity.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.chat.models.Destination;
import by.com.bratetra.assistant4life.legacy.chat.models.MessageHistoryEntry;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatRepository;
import by.com.bratetra.assistant4life.legacy.chat.service.ChatResultListener;
import by.com.bratetra.assistant4life.legacy.dialogs.ConfirmDialogFragment;

import co.intentservice.chatui.models.ChatMessage;

import java.util.List;

class ChatEventHandler implements ChatResultListener {

  final ChatFragment chatFragment;
  final Activity activity;

  ChatEventHandler(ChatFragment chatFragment, Activity activity) {
    this.chatFragment = chatFragment;
    this.activity = activity;
  }

  @Override
  public void onMessageResult(boolean error, ChatMessage message) {
    // Progress is cleared before either branch runs.
    chatFragment.setProgress(false);
    if (!error) {
      chatFragment.chatView.addMessage(message);
      // After a send the destination is fetched again, and pendingRefresh tells
      // onDestinationResult that this fetch follows a send, so it does not load history again.
      chatFragment.pendingRefresh = true;
      ChatRepository.getInstance().fetchDestination(chatFragment.userId, chatFragment.historyCallback);
    } else {
      String errorMessage = ChatRepository.getInstance().getErrorMessage();
      DialogFragment df = ConfirmDialogFragment.newInstance(chatFragment.getString(R.string.chat_message_error) + errorMessage, DialogFragment::dismiss);
      df.show(chatFragment.getChildFragmentManager(), "nocreate");
      // A failed send puts the message text back into the input field, so the text is not lost.
      chatFragment.chatView.getInputEditText().setText(message.getMessage());
    }
  }

  @Override
  public void onDestinationsResult(boolean error, Destination destination) {
    if (!error) {
      // A null destination without an error means no operator is available, and confirming the
      // dialog leaves the chat.
      if (destination == null) {
        chatFragment.setProgress(false);
        String message = chatFragment.getString(R.string.chat_error) + chatFragment.getString(R.string.no_operators);
        DialogFragment df = ConfirmDialogFragment.newInstance(message, fragment -> activity.onBackPressed());
        df.show(chatFragment.getChildFragmentManager(), "nocreate");
      } else {
        chatFragment.destination = destination;
        // The saved destination takes type and id from the one found, with the fragment's userId
        // in both the first and last positions; the save result goes to
        // chatFragment.historyCallback.
        Destination newDestination = new Destination(chatFragment.userId, destination.getDestination_type(), destination.getDestination_id(), chatFragment.userId);
        ChatRepository.getInstance().saveDestination(newDestination, chatFragment.historyCallback);
      }
    } else {
      chatFragment.setProgress(false);
      String message = ChatRepository.getInstance().getErrorMessage();
      DialogFragment df = ConfirmDialogFragment.newInstance(chatFragment.getString(R.string.chat_error) + message, fragment -> activity.onBackPressed());
      df.show(chatFragment.getChildFragmentManager(), "nocreate");
    }
  }

  @Override
  public void onHistoryResult(boolean error, List<MessageHistoryEntry> history) {
    if (error) {
      chatFragment.setProgress(false);
      String message = ChatRepository.getInstance().getErrorMessage();
      DialogFragment df = ConfirmDialogFragment.newInstance(chatFragment.getString(R.string.chat_error) + message, fragment -> activity.onBackPressed());
      df.show(chatFragment.getChildFragmentManager(), "nocreate");
      // historyRequested is cleared on both the error and success paths.
      chatFragment.historyRequested = false;
      return;
    }
    chatFragment.showHistory(history);
    // The welcome dialog appears only while loadingHistory is set and only if the fragment is
    // still attached, since showing it needs the child fragment manager.
    if (chatFragment.loadingHistory) {
      DialogFragment df = ConfirmDialogFragment.newInstance("Добро пожаловать в чат поддержки Nordcell! Соединение с оператором установлено.", DialogFragment::dismiss);
      if (chatFragment.isAdded()) {
        df.show(chatFragment.getChildFragmentManager(), "create");
      }
    }
    chatFragment.historyRequested = false;
  }

  @Override
  public void onDestinationResult(boolean error, Destination destination) {
    if (!error) {
      if (destination == null) {
        // With no destination, a fetch that follows a send clears pendingRefresh and unsubscribes
        // history with false; any other fetch unsubscribes with true.
        if (chatFragment.pendingRefresh) {
          chatFragment.pendingRefresh = false;
          chatFragment.unsubscribeHistory(false);
        } else {
          chatFragment.unsubscribeHistory(true);
        }
      } else {
        chatFragment.destination = destination;
        // With a destination, a fetch after a send only clears pendingRefresh, while any other
        // fetch loads history with true.
        if (chatFragment.pendingRefresh) {
          chatFragment.pendingRefresh = false;
        } else {
          chatFragment.loadHistory(true);
        }
      }
    } else {
      chatFragment.setProgress(false);
      String message = ChatRepository.getInstance().getErrorMessage();
      DialogFragment df = ConfirmDialogFragment.newInstance(chatFragment.getString(R.string.chat_error) + message, fragment -> activity.onBackPressed());
      df.show(chatFragment.getChildFragmentManager(), "nocreate");
    }
  }

  @Override
  public void onResult(boolean error) {
    if (!error) {
      chatFragment.setProgress(false);
      // On success only progress is cleared, plus the welcome dialog while loadingHistory is set.
      if (chatFragment.loadingHistory) {
        DialogFragment df = ConfirmDialogFragment.newInstance("Добро пожаловать в чат поддержки Nordcell! Соединение с оператором установлено.", DialogFragment::dismiss);
        df.show(chatFragment.getChildFragmentManager(), "create");
      }
    } else {
      chatFragment.setProgress(false);
      String message = ChatRepository.getInstance().getErrorMessage();
      DialogFragment df = ConfirmDialogFragment.newInstance(chatFragment.getString(R.string.chat_error) + message, fragment -> activity.onBackPressed());
      df.show(chatFragment.getChildFragmentManager(), "nocreate");
    }
  }
}
