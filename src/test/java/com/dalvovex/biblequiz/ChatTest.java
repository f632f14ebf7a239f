/*
 * Runs the chat from the home screen's Chat entry against the Firebase auth and database calls. A
 * fresh device id forces the sign-up path; the test then sends a message, receives one, rejects an
 * empty one, and reopens the chat to check that only the newest fifty are listed. openChat opens a
 * new home screen each time, row forces layout so rows can be read, and rows lets pending
 * callbacks land before counting.
 */
package com.dalvovex.biblequiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.activities.HomeActivity;
import com.dalvovex.biblequiz.firebasechat.chat.Chat;
import com.dalvovex.biblequiz.firebasechat.chat.ChatAdapter;
import com.dalvovex.biblequiz.firebasechat.chat.ChatFragment;
import com.dalvovex.biblequiz.host.AppStart;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat shown by the home screen's Chat entry, on the Firebase replacements. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The path where the test pushes messages as another device. The chat lists these pushes, so
     * it reads the same path.
     */
    private static final String URL = "https://your-project-id.firebaseio.com/chat";

    private static ChatFragment openChat() throws InterruptedException {
        // setup takes the activity through create, start and resume, so the ten entries already
        // exist. Child 9 is Chat, after Practice Test, seven categories and Flash Card.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.entries.getChildAt(9).performClick();
        // The fragment commit runs later on the main looper, so the test idles until the container
        // holds the fragment. It then waits for sign-in to finish and an adapter to be attached.
        AppStart.idleUntil(() -> home.getSupportFragmentManager().findFragmentById(R.id.chat_container) != null, 1000);
        final ChatFragment chat = (ChatFragment) home.getSupportFragmentManager().findFragmentById(R.id.chat_container);
        assertTrue(AppStart.idleUntil(() -> chat.recyclerView != null && chat.recyclerView.getAdapter() != null, 5000));
        return chat;
    }

    private static RecyclerView.ViewHolder row(ChatFragment chat, int position) {
        RecyclerView list = chat.recyclerView;
        // RecyclerView binds holders only during layout, so the list is laid out tall enough for
        // all fifty rows. Without this, findViewHolderForAdapterPosition returns null for rows
        // that are not laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 100000);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static int rows(ChatFragment chat) throws InterruptedException {
        // The condition is never true, so idleUntil runs the full 200 and pending database
        // callbacks reach the adapter before the count is read.
        AppStart.idleUntil(() -> false, 200);
        return chat.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void chatSignsUpListsSendsAndKeepsTheLastFifty() throws Exception {
        // A new Android id each run gives an account that cannot exist yet. The first sign-in must
        // fail, which sends the chat down its sign-up path with an email built from this id.
        String device = "device-" + System.nanoTime();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
        assertTrue(!FirebaseAuth.getInstance().signInWithEmailAndPassword(device + "@gmail.com", "YOUR_CHAT_PASSWORD").isSuccessful());

        // First visit: sign-in fails, so the chat signs up, then lists what is stored: nothing yet.
        ChatFragment chat = openChat();
        // Sign-in now succeeds, which proves the chat created the account with the same id-based
        // email and password.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(device + "@gmail.com", "YOUR_CHAT_PASSWORD").isSuccessful());
        assertEquals(0, rows(chat));

        chat.messageInput.setText("Hello from here");
        chat.sendButton.performClick();
        // Sending clears the input. The message, authored by this device, comes back as a
        // MESSAGE_SENT row.
        assertEquals("", chat.messageInput.getText().toString());
        assertEquals(1, rows(chat));
        RecyclerView.ViewHolder sent = row(chat, 0);
        assertEquals(ChatAdapter.MESSAGE_SENT, sent.getItemViewType());
        assertEquals("Hello from here", ((TextView) sent.itemView.findViewById(R.id.txt_message)).getText().toString());

        DatabaseReference server = FirebaseDatabase.getInstance().getReferenceFromUrl(URL);
        server.push().setValue(new Chat("Hello from there", "other device"));
        assertEquals(2, rows(chat));
        RecyclerView.ViewHolder received = row(chat, 1);
        // A message whose author is not this device's id becomes a MESSAGE_RECEIVED row that shows
        // the author.
        assertEquals(ChatAdapter.MESSAGE_RECEIVED, received.getItemViewType());
        assertEquals("other device", ((TextView) received.itemView.findViewById(R.id.txt_username)).getText().toString());

        chat.messageInput.setText("");
        chat.sendButton.performClick();
        // An empty message is refused with an alert and nothing is stored, so the count stays 2.
        assertEquals("Please write message", Ui.alertMessage());
        assertEquals(2, rows(chat));

        for (int i = 1; i <= 60; i++) {
            server.push().setValue(new Chat("message " + i, "other device"));
        }
        // The store now holds 62 messages: two greetings and messages 1 to 60. The last 50 drop
        // the first 12, so the list runs from message 11 to message 60.
        ChatFragment again = openChat();
        assertEquals(50, rows(again));
        assertEquals("message 11", ((TextView) row(again, 0).itemView.findViewById(R.id.txt_message)).getText().toString());
        assertEquals("message 60", ((TextView) row(again, 49).itemView.findViewById(R.id.txt_message)).getText().toString());

        // Back closes the chat, which stops listening.
        again.requireActivity().onBackPressed();
        // Back has popped the fragment, so a new push no longer reaches the closed chat's adapter,
        // and the count stays 50.
        server.push().setValue(new Chat("after closing", "other device"));
        assertEquals(50, rows(again));
    }
}
