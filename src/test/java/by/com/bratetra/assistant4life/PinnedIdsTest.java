package by.com.bratetra.assistant4life;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;

/** ViewIds is the app's R.id table: public.xml must keep every R.id at its ViewIds value. */
public class PinnedIdsTest {
    @Test
    public void everyViewIdsNameHasItsValueInR() throws Exception {
        int checked = 0;
        for (Field f : ViewIds.class.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) && f.getType() == int.class) {
                assertEquals("R.id." + f.getName(), f.getInt(null), R.id.class.getField(f.getName()).getInt(null));
                checked++;
            }
        }
        assertEquals(999, checked);
    }
}
