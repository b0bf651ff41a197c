/*
 * Exercises the Koin-provided TariffRepository through four view models and the converters. The
 * catalogue is saved, available tariffs are marked with the server's fees, a tariff is looked up,
 * and the marks are cleared on refresh. Every view model shares the errors callback, which records
 * the last failure. await idles the main looper until a LiveData has a value. saveTariffs and
 * refreshTariffs return futures awaited with get(), so each later read sees the finished write.
 */
package by.com.bratetra.assistant4life.tariff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import by.com.bratetra.assistant4life.convert.ConverterRegistry;
import by.com.bratetra.assistant4life.data.TariffRepository;
import by.com.bratetra.assistant4life.domain.model.Tariff;
import by.com.bratetra.assistant4life.legacy.models.tariff.TariffsAvailable;
import by.com.bratetra.assistant4life.tariff.legacy.LegacyTariffViewModel;
import by.com.bratetra.assistant4life.tariff.list.TariffListViewModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

/** The Room tariff store as the tariff view models use it, and the tariff rules the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class TariffStoreTest {
    private Throwable failure;
    /**
     * Keeps only the last throwable reported, so assertNull(failure) shows that no view model
     * reported one during the test.
     */
    private final Function1<Throwable, Unit> errors = t -> {
        failure = t;
        return Unit.INSTANCE;
    };
    /** The store the app's Application wires: its converters, and its Room database from AppDatabaseProvider. */
    private final TariffRepository repository = KoinJavaComponent.get(TariffRepository.class);

    /**
     * desc is always name + " desc", which the conversion test reads back as "Multi desc".
     */
    private static TariffsAvailable tariff(String code, String fee, String name, String params) throws Exception {
        TariffsAvailable t = new TariffsAvailable(code, fee);
        t.setName(name);
        t.setDesc(name + " desc");
        t.setParamsObject(new JSONObject(params));
        return t;
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about 5 s in all. Any
        // non-null value ends the wait, so an empty list counts as loaded, and null is returned if
        // nothing was posted.
        for (int i = 0; i < 500 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }

    @Test
    public void catalogueThenAvailableTariffsWithTheirFees() throws Exception {
        // The start-up download stores the whole catalogue, none of it available yet.
        new TariffListViewModel(repository, errors).saveTariffs(Arrays.asList(
                tariff("PLAY", "10", "Play", "{\"Цена пакета\":\"10,00 руб.\"}"),
                tariff("TP_SMART", "12.9", "Смарт", "{\"Интернет\":\"10 ГБ\"}"),
                tariff("TP_OLD", "5", "Old", "{}"))).get();
        // The modern view model lists only available tariffs and none are marked yet, while the
        // list view model sees all 3.
        assertEquals(0, await(new by.com.bratetra.assistant4life.tariff.modern.TariffViewModel(repository, errors).loadTariffs()).size());
        assertEquals(3, await(new TariffListViewModel(repository, errors).getTariffs()).size());

        // The tariffs screen marks the subscriber's available tariffs with the fees the server gave.
        TariffViewModel screen = new TariffViewModel(repository, errors);
        screen.saveTariffs(Arrays.asList(new TariffsAvailable("PLAY", "1"), new TariffsAvailable("TP_SMART", "2.5"))).get();
        assertTrue(screen.getPending());
        List<TariffsAvailable> shown = await(screen.loadTariffs());
        assertEquals(2, shown.size());
        for (TariffsAvailable t : shown) {
            // The server's fees replace the catalogue ones: PLAY goes from 10 to 1 and TP_SMART
            // from 12.9 to 2.5, with ids expected to be 1 and 99.
            assertEquals(t.getCode().equals("PLAY") ? 1 : 99, t.getId());
            assertEquals(t.getCode().equals("PLAY") ? "1" : "2.5", t.getFee());
        }
        // findTariff is a blocking store read, so it runs on its own thread while get() waits.
        Tariff smart = Executors.newSingleThreadExecutor().submit(() -> screen.findTariff("TP_SMART")).get();
        assertEquals("Смарт", smart.getName());
        // Parameters come back as a JSON string, and the catalogue's "Интернет" value survives the
        // marking step.
        assertEquals("10 ГБ", new JSONObject(smart.getParameters()).getString("Интернет"));

        // A change of tariff clears the available marks until they are fetched again.
        new LegacyTariffViewModel(repository, errors).refreshTariffs().get();
        assertEquals(0, await(new by.com.bratetra.assistant4life.tariff.modern.TariffViewModel(repository, errors).loadTariffs()).size());
        assertNull(failure);
    }

    @Test
    public void conversionsKeepFieldsAndFillNulls() throws Exception {
        // With only a code and a null fee set, the conversion fills fee, name and parameters with
        // "", "" and "{}".
        TariffsAvailable bare = new TariffsAvailable("X1", null);
        Tariff converted = ConverterRegistry.convert2(bare, Tariff.class);
        assertEquals("", converted.getFee());
        assertEquals("", converted.getName());
        assertEquals("{}", converted.getParameters());

        // The round trip from TariffsAvailable to Tariff to TariffEntity and back must keep the
        // code, the desc and the parameters JSON.
        TariffsAvailable back = ConverterRegistry.convert2(
                new by.com.bratetra.assistant4life.data.room.entity.TariffEntity(
                        ConverterRegistry.convert2(tariff("SMPN", "3", "Multi", "{\"SMS\":\"50\"}"), Tariff.class)),
                TariffsAvailable.class);
        assertEquals("SMPN", back.getCode());
        assertEquals("Multi desc", back.getDesc());
        assertEquals("50", back.getParamsObject().getString("SMS"));
    }

    @Test
    public void detailsSummaryAndParameterRows() throws Exception {
        LegacyTariffViewModel details = new LegacyTariffViewModel(repository, errors);
        Tariff paid = ConverterRegistry.convert2(tariff("T1", "4", "Paid",
                "{\"Цена пакета\":\"12,50 руб.\",\"Скорость\":\"без ограничения максимальной скорости\",\"SMS\":\"null\",\"Звонки\":\"100\"}"), Tariff.class);
        // Traced: "12,50 руб." under "Цена пакета" gives cost "12,50", while fee "4" comes from
        // the tariff and not from the JSON.
        HashMap<String, String> summary = details.toSummaryMap(paid);
        assertEquals("12,50", summary.get("cost"));
        assertEquals("4", summary.get("fee"));
        LinkedHashMap<String, String> rows = details.toParameterMap(paid);
        // "Цена пакета" is left out of the rows, the speed entry is keyed by its own value, the
        // keys keep the JSON order, and the text "null" becomes an empty value.
        assertEquals(Arrays.asList("без ограничения максимальной скорости", "SMS", "Звонки"), Arrays.asList(rows.keySet().toArray()));
        assertEquals("", rows.get("SMS"));

        Tariff free = ConverterRegistry.convert2(tariff("T2", "0", "Free", "{\"Стоимость услуги\":\"Без абонентской платы!\"}"), Tariff.class);
        // With "Без абонентской платы!" as the service cost, the summary cost is "0".
        assertEquals("0", details.toSummaryMap(free).get("cost"));
    }
}
