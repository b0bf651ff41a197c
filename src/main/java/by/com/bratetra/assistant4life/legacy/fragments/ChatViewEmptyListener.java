/*
 * Gives ChatView a TypingListener whose start and stop notifications have no effect.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import co.intentservice.chatui.ChatView;

class ChatViewEmptyListener implements ChatView.TypingListener {

  final ChatFragment chatFragment;

  ChatViewEmptyListener(ChatFragment chatFragment) {
    this.chatFragment = chatFragment;
  }

  // Both notifications are intentionally ignored.
  @Override
  public void userStartedTyping() {
  }

  @Override
  public void userStoppedTyping() {
  }
}
