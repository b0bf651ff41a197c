package by.com.bratetra.assistant4life.legacy.fragments.assist;

import by.com.bratetra.assistant4life.legacy.models.assist.MsisdnResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the result of the number check and stores its limits and message in the fragment.
 */
class MsisdnResponseCallback implements Callback<MsisdnResponse> {
    final AssistPaymentFragment fragment;

    MsisdnResponseCallback(AssistPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(
            Call<MsisdnResponse> call,
            Response<MsisdnResponse> response) {
        if (response.isSuccessful()) {

            MsisdnResponse body = response.body();

            // Replaced on every successful HTTP response whatever its status, so msisdnInfo always
            // holds the latest answer.
            fragment.msisdnInfo = new AssistPaymentFragment.MsisdnInfo(
                    body.getMaxPayment(),
                    body.getMinPayment(),
                    body.getAmount(),
                    body.getMessage(),
                    body.getStatus()
            );

            switch (body.getStatus()) {
                // Only SUCCESS marks the number as checked; other statuses leave the flag as it
                // was.
                case SUCCESS:
                    // покаываем блоки расчета и оплаты телефона
                    fragment.showPaymentBlocks();

                    // устанавливаем признак валидности
                    fragment.setMsisdnChecked(true);

                    // указываем сообщение
                    fragment.showMessage(fragment.msisdnInfo.message);

                    // указываем сумму в платеже
                    fragment.setAmountFromMsisdn(fragment.msisdnInfo.amount);
                    break;

                // The error is shown on the phone field itself.
                case FAIL:
                    // скрываем расчет и блоки ошибки полей
                    fragment.hidePaymentBlocks();

                    // дополнительная передача сообщения об ошибке в тексте поля
                    fragment.phoneNumberField.setError(body.getMessage());
                    break;

                case UNEXPECTED_ERROR:
                    fragment.hideKeyboard();
                    fragment.showUnexpectedError(true, body.getMessage());
                    break;

                case FIELD_WARN:
                    // скрываем расчет и блоки ошибки полей
                    fragment.hidePaymentBlocks();

                    // выводим сообщения валидации полей
                    fragment.showFieldErrors(body.getErrors());
                    break;
            }

            // убираем признак запроса ма сервер
            fragment.setLoading(false);
        } else {
            // убираем признак запроса ма сервер
            fragment.setLoading(false);
        }
    }

    /**
     * A network failure also clears the loading state.
     */
    @Override
    public void onFailure(Call<MsisdnResponse> call, Throwable t) {
        // убираем признак запроса ма сервер
        fragment.setLoading(false);
    }
}
