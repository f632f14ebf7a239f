/*
 * Checks parts used outside the screens: two JSON readers and four list adapters, each fed
 * hand-made data. Adapters are created against a plain FrameLayout parent and bound by hand, so no
 * list layout runs. text reads one TextView of a row by id.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.adapter.PlacelistAdapter1;
import com.dalvovex.biblequiz.adapter.SimpleSpinnerCustomAdapter;
import com.dalvovex.biblequiz.adapter.SubmittedAudioAdapter;
import com.dalvovex.biblequiz.adapter.WritingVocAdapter;
import com.dalvovex.biblequiz.dao.imp.AppDataDao;
import com.dalvovex.biblequiz.dao.imp.ResourceUrlDao;
import com.dalvovex.biblequiz.model.AppData;
import com.dalvovex.biblequiz.model.SpeakingModel;
import com.dalvovex.biblequiz.model.SubmittedAudio;
import com.dalvovex.biblequiz.model.Vocabulary;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The JSON readers and the list adapters offered to callers. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The parent view handed to each adapter when it inflates a row.
     */
    private final FrameLayout parent = new FrameLayout(context);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void resourceUrlDaoReadsEveryDataArray() throws Exception {
        ResourceUrlDao dao = new ResourceUrlDao(context);
        // The reader walks each element of "posts" and each element's "data" array, so three
        // records from two posts come out in order. The missing imagelink reads as null.
        List<SpeakingModel> items = dao.GetAllSpeakingAudioFromJSONObject(new JSONObject(
                "{\"posts\":[{\"data\":[{\"id\":1,\"title\":\"Creation\",\"imagelink\":\"i1\",\"videolink\":\"v1\"},"
                        + "{\"id\":2,\"title\":\"Exodus\"}]},{\"data\":[{\"id\":3,\"title\":\"Psalms\"}]}]}"));

        assertEquals(3, items.size());
        assertEquals("Creation", items.get(0).getTitle());
        assertEquals("v1", items.get(0).getVideolink());
        assertEquals(null, items.get(1).getImagelink());
        assertEquals(3, items.get(2).getId());
        // With no "posts" array the reader returns an empty list instead of failing.
        assertEquals(0, dao.GetAllSpeakingAudioFromJSONObject(new JSONObject("{\"other\":[]}")).size());
    }

    @Test
    public void appDataDaoKeepsDefaultsOfMissingFields() throws Exception {
        // ads_interval is "x", which is not a number, and the test expects it to stay 0. The
        // missing block_msg and isAdmob fields are expected to keep their defaults, "" and 0.
        List<AppData> records = new AppDataDao(context).GetAppdataFromJSONObject(new JSONObject(
                "{\"posts\":[{\"data\":[{\"id\":7,\"banner_id\":\"b7\",\"ads_interval\":\"x\"}]}]}"));

        assertEquals(1, records.size());
        AppData record = records.get(0);
        assertEquals(7, record.getId());
        assertEquals("b7", record.getBanner_id());
        assertEquals(0, record.getAds_interval());
        assertEquals("", record.getBlock_msg());
        assertEquals(0, record.getIsAdmob());
    }

    @Test
    public void placelistRowsShowTitlesAndHandTheirItemToTheListener() {
        SpeakingModel first = new SpeakingModel("v1", "Creation", "android.resource://com.dalvovex.biblequiz/drawable/img");
        SpeakingModel second = new SpeakingModel("v2", "Exodus", "android.resource://com.dalvovex.biblequiz/drawable/img");
        // A one-element array lets the lambda record the tapped item, since a lambda cannot assign
        // a local variable.
        final SpeakingModel[] tapped = new SpeakingModel[1];
        PlacelistAdapter1 adapter = new PlacelistAdapter1(new ArrayList<>(Arrays.asList(first, second)), context,
                place -> tapped[0] = place);

        assertEquals(2, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, 0);
        // Binding position 1 must show the second title. A click must hand that same object to the
        // listener, as assertSame checks, not an equal copy.
        adapter.bindViewHolder((PlacelistAdapter1.MyViewHolder) holder, 1);
        assertEquals("Exodus", text(holder.itemView, R.id.name));
        holder.itemView.performClick();
        assertSame(second, tapped[0]);
    }

    @Test
    public void spinnerAdapterShowsEachStringClosedAndInItsDropdown() {
        // Both the closed view and the dropdown row are expected to put the string into
        // R.id.spinnerTarget.
        SimpleSpinnerCustomAdapter adapter = new SimpleSpinnerCustomAdapter(context, R.layout.spinner_item,
                new String[]{"Genesis", "Exodus"});

        assertEquals("Genesis", text(adapter.getView(0, null, parent), R.id.spinnerTarget));
        assertEquals("Exodus", text(adapter.getDropDownView(1, null, parent), R.id.spinnerTarget));
    }

    @Test
    public void writingVocRowsShowTheirThreeLines() {
        Vocabulary word = new Vocabulary();
        word.setVoc("grace");
        word.setDef("undeserved favour");
        word.setExample("By grace you have been saved.");
        // The listener is null, and binding a row is expected to work without one.
        WritingVocAdapter adapter = new WritingVocAdapter(new ArrayList<>(Arrays.asList(word)), context, null);

        WritingVocAdapter.MyViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 0);
        // Each of the three lines gets a fixed label before its value.
        assertEquals("Vocabulary: grace", text(holder.itemView, R.id.voc));
        assertEquals("Definition: undeserved favour", text(holder.itemView, R.id.def));
        assertEquals("Example: By grace you have been saved.", text(holder.itemView, R.id.example));
    }

    @Test
    public void submittedAudioAdapterCountsItemsAndInflatesItsRow() {
        // Two SubmittedAudio objects with no fields set. The test only checks that binding
        // succeeds and that the row's name view exists.
        SubmittedAudioAdapter adapter = new SubmittedAudioAdapter(
                new ArrayList<>(Arrays.asList(new SubmittedAudio(), new SubmittedAudio())), context, null);

        assertEquals(2, adapter.getItemCount());
        SubmittedAudioAdapter.MyViewHolder holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, 1);
        assertNotNull(holder.name);
    }
}
