/*
 * One-way conversion contract whose source and target classes form its lookup key in
 * ConverterRegistry.
 */
package by.com.bratetra.assistant4life.convert;

import androidx.annotation.NonNull;

public interface Converter2<FROM, TO> {
    Class<TO> getTargetType();
    Class<FROM> getSourceType();
    @NonNull
    TO convert(@NonNull FROM value);
}
