/*
 * Stores the source and target Class objects that a converter reports and leaves convert to
 * subclasses; ConverterRegistry matches converters on exactly these two classes.
 */
package by.com.bratetra.assistant4life.convert;

import androidx.annotation.NonNull;

public abstract class BaseConverter<FROM, TO> implements Converter2<FROM, TO> {

    @NonNull
    private final Class<TO> targetType;
    @NonNull
    private final Class<FROM> sourceType;

    public BaseConverter(@NonNull Class<FROM> source, @NonNull Class<TO> target) {
        this.sourceType = source;
        this.targetType = target;
    }


    @Override
    public Class<TO> getTargetType() {
        return targetType;
    }

    @Override
    public Class<FROM> getSourceType() {
        return sourceType;
    }
}
