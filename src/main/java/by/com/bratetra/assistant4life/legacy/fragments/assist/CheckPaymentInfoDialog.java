/*
 * Shows a receipt for a finished payment in an alert that cannot be cancelled. A caller packs the
 * payment fields into PaymentInfo and passes it to newInstance, which stores it in the fragment
 * arguments and sets the target fragment. onCreateDialog later reads those arguments back to fill
 * the receipt view, and pressing OK reports back to the target through PaymentDialogClickListener.
 * Keeping the data in arguments lets it be read again when the dialog is re-created.
 */
package by.com.bratetra.assistant4life.legacy.fragments.assist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import by.com.bratetra.assistant4life.R;
import by.com.bratetra.assistant4life.legacy.models.assist.OrderState;

/**
 * Диалоговое cообщение с информацией о платеже
 */
public class CheckPaymentInfoDialog extends DialogFragment {

    /**
     * Created with the instance, so the listener already holds this dialog when onCreateDialog
     * attaches it to the OK button.
     */
    private DialogInterface.OnClickListener okListener = new PaymentDialogClickListener(this);

    /**
     * Receipt fields carried through the arguments Bundle; all are display strings except
     * orderState, which supplies the result label and its colour.
     */
    public static class PaymentInfo implements Parcelable {

        private String paymentNumber;
        private String orderNumber;
        private String phoneNumber;
        private String orderDate;
        private String amount;
        private OrderState orderState;

        public PaymentInfo(String paymentNumber, String orderNumber, String phoneNumber, String orderDate, String amount, OrderState orderState) {
            this.paymentNumber = paymentNumber;
            this.orderNumber = orderNumber;
            this.phoneNumber = phoneNumber;
            this.orderDate = orderDate;
            this.amount = amount;
            this.orderState = orderState;
        }

        /**
         * Android looks up this CREATOR field to rebuild PaymentInfo when the Bundle is
         * unparcelled; PaymentInfoCreator calls the Parcel constructor below.
         */
        public static final Creator<PaymentInfo> CREATOR = new PaymentInfoCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings and then the state as its enum name; the Parcel constructor must
         * read in exactly this order. orderState must be non-null here, since its name is taken.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(paymentNumber);
            out.writeString(orderNumber);
            out.writeString(phoneNumber);
            out.writeString(orderDate);
            out.writeString(amount);
            out.writeString(orderState.name());
        }

        protected PaymentInfo(Parcel in) {
            this.paymentNumber = in.readString();
            this.orderNumber = in.readString();
            this.phoneNumber = in.readString();
            this.orderDate = in.readString();
            this.amount = in.readString();
            // valueOf turns the written name back into the constant; a name with no matching
            // constant throws IllegalArgumentException.
            this.orderState = OrderState.valueOf(in.readString());
        }
    }

    /**
     * setCancelable(false) blocks back-press and outside taps, so OK is the only way to close the
     * dialog and notify the target.
     */
    public static CheckPaymentInfoDialog newInstance(PaymentInfo paymentInfo, Fragment targetFragment, int requestCode) {
        Bundle args = new Bundle();
        args.putParcelable("payment_info", paymentInfo);
        CheckPaymentInfoDialog d = new CheckPaymentInfoDialog();
        d.setArguments(args);
        d.setCancelable(false);
        d.setTargetFragment(targetFragment, requestCode);
        return d;
    }

    private View createReceiptView() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        View receiptView = layoutInflater.inflate(R.layout.receipt_payment, null);
        TextView paymentNumberTextView = receiptView.findViewById(R.id.number_payment);
        TextView orderNumberTextView = receiptView.findViewById(R.id.number_order);
        TextView phoneNumberTextView = receiptView.findViewById(R.id.number_phone);
        TextView orderDateTextView = receiptView.findViewById(R.id.date_order);
        TextView amountTextView = receiptView.findViewById(R.id.amount);
        TextView resultOperationTextView = receiptView.findViewById(R.id.result_operation);
        // Reads the object stored under the same "payment_info" key that newInstance used.
        PaymentInfo paymentInfo = getArguments().getParcelable("payment_info");
        paymentNumberTextView.setText(paymentInfo.paymentNumber);
        orderNumberTextView.setText(paymentInfo.orderNumber);
        phoneNumberTextView.setText(paymentInfo.phoneNumber);
        orderDateTextView.setText(paymentInfo.orderDate);
        amountTextView.setText(paymentInfo.amount);
        resultOperationTextView.setText(paymentInfo.orderState.getLabel());
        resultOperationTextView.setTextColor(ContextCompat.getColor(getActivity(), paymentInfo.orderState.getColorResource()));
        TextView partExtInfo1 = receiptView.findViewById(R.id.label_ext_info_payment_part1);
        // Html.fromHtml renders any markup in the two extra-info string resources as styled text.
        partExtInfo1.setText(Html.fromHtml(getString(R.string.label_ext_info_payment_part1)));
        TextView partExtInfo2 = receiptView.findViewById(R.id.label_ext_info_payment_part2);
        partExtInfo2.setText(Html.fromHtml(getString(R.string.label_ext_info_payment_part2)));
        return receiptView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_check_payment_info)
                .setView(createReceiptView())
                .setPositiveButton(android.R.string.ok, okListener)
                .create();
    }

}
