/*
 * Turns keyboard height changes into a bottom padding update on ChatFragment's chat view, applied
 * by a PaddingRunnable posted 100 ms later on the fragment's handler.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

import by.com.bratetra.assistant4life.legacy.utils.KeyboardHeightListener;

class KeyboardPaddingListener implements KeyboardHeightListener {

  final ChatFragment fragment;

  KeyboardPaddingListener(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onKeyboardHeightChanged(int mode, int top, int bottom) {
    fragment.handler.postDelayed(new PaddingRunnable(this, mode, top), 100);
  }
}
