/*
 * Sets the chat view's bottom padding to the sum of its two values, or all padding to zero when
 * top is zero or negative or bottom is negative. For example, top 300 and bottom 20 give bottom
 * padding 320.
 */
package by.com.bratetra.assistant4life.legacy.fragments;

class PaddingRunnable implements Runnable {

  final KeyboardPaddingListener owner;
  final int top;
  final int bottom;

  PaddingRunnable(KeyboardPaddingListener owner, int top, int bottom) {
    this.owner = owner;
    this.top = top;
    this.bottom = bottom;
  }

  @Override
  public void run() {
    if (top == 0 || top < 0 || bottom < 0) {
      owner.fragment.chatView.setPadding(0, 0, 0, 0);
    } else {
      owner.fragment.chatView.setPadding(0, 0, 0, top + (bottom));
    }
  }
}
