/*
 * Keeps a process-wide list of converters, each identified by its exact pair of source and target
 * classes. registerConverter adds one unless a converter with the same pair is already present.
 * convert2 finds a converter from the value's runtime class and the requested target class and
 * runs it. Every walk of the list happens while holding the list's own lock.
 */
package by.com.bratetra.assistant4life.convert;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConverterRegistry {

    /**
     * Shared by all callers. It is a synchronized list, but iteration still needs an explicit lock
     * on it.
     */
    private static final List<Converter2<?, ?>> converters =
            Collections.synchronizedList(new ArrayList<>());

    /**
     * Lookup uses from.getClass(), the runtime class. For example, convert2(Integer.valueOf(5),
     * String.class) matches only a converter whose source is exactly Integer.class, not
     * Number.class, and otherwise throws UnsupportedOperationException.
     */
    public static <FROM, TO> TO convert2(@NonNull FROM from,
                                            @NonNull Class<TO> targetType) {
        //noinspection unchecked
        final Class<FROM> fromType = (Class<FROM>) from.getClass();
        return requireConverter(fromType, targetType).convert(from);
    }

    @NonNull
    private static <FROM, TO> Converter2<FROM, TO> requireConverter(
            @NonNull Class<FROM> sourceType,
            @NonNull Class<TO> targetType) {
        final Converter2<FROM, TO> converter = findConverter(sourceType, targetType);
        if (converter == null) {
            // The message names both classes, so a missing registration shows which pair was asked
            // for.
            throw new UnsupportedOperationException(
                    String.format("Converter %s -> %s not registered",
                            sourceType, targetType));
        }
        return converter;
    }

    // Types are matched exactly; subclasses do not match.
    private static boolean isSameClass(@NonNull final Class<?> class1, @NonNull final Class<?> class2) {
        return class1.equals(class2);
    }

    /**
     * Returns the first match in registration order, or null when none is found. The raw return
     * type lets requireConverter assign the result to the typed variable without an explicit cast.
     */
    private static <FROM, TO> Converter2 findConverter(final Class<FROM> sourceType,
                                                       final Class<TO> targetType) {
        synchronized (converters) {
            for (final Converter2<?, ?> converter : converters) {
                if (isSameClass(converter.getSourceType(), sourceType)
                        && isSameClass(converter.getTargetType(), targetType)) {
                    return converter;
                }
            }
        }
        return null;
    }

    /**
     * Walks the list without taking a lock itself, so it relies on registerConverter already
     * holding the list lock.
     */
    private static boolean isRegistered(final Converter2<?, ?> newConverter) {
        for (final Converter2<?, ?> registered : converters) {
            if (sameConverter(registered, newConverter)) {
                return true;
            }
        }
        return false;
    }

    public static void registerConverter(@NonNull Converter2<?, ?> converter) {
        synchronized (converters) {
            // A duplicate pair is silently ignored, so the first converter registered for a pair
            // stays in use.
            if (!isRegistered(converter)) {
                converters.add(converter);
            }
        }
    }

    private static boolean sameConverter(@NonNull Converter2<?, ?> first,
                                         @NonNull Converter2<?, ?> second) {
        final Class<?> sourceType1 = first.getSourceType();
        final Class<?> targetType1 = first.getTargetType();
        final Class<?> sourceType2 = second.getSourceType();
        final Class<?> targetType2 = second.getTargetType();

        // Two converters are the same when both their source and their target classes are equal;
        // the converter objects themselves are not compared.
        return isSameClass(sourceType1, sourceType2) && isSameClass(targetType1, targetType2);
    }
}
