/*
 * Runs a chat screen backed by Firebase. onCreateView shows a progress bar and signs in with
 * credentials derived from the device's ANDROID_ID, and creates the account when sign-in fails.
 * Only after authentication succeeds does getFromFirebase attach a listener to the last 50
 * messages, wire the send button and build the list and adapter around one shared chats list. The
 * listener appends incoming messages to that list, while submit writes to the database instead of
 * adding locally.
 */
package com.dalvovex.biblequiz.firebasechat.chat;

import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.utils.PreferenceConnector;
import com.dalvovex.biblequiz.utils.PublicMethods;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.ArrayList;

public class ChatFragment extends Fragment {
  public EditText messageInput;
  public FloatingActionButton sendButton;
  public RecyclerView recyclerView;
  private ArrayList<Chat> chats;
  private ChatAdapter adapter;
  private DatabaseReference firebase;
  private ChildEventListener chatListener;
  /**
   * User name read from preferences in onCreateView. It becomes the author of sent messages and
   * the adapter's key for choosing the sent layout.
   */
  private String idDevice = "";
  private AdView mAdView;
  public ProgressBar progressBar;
  public FirebaseAuth auth;
  /**
   * Called once sign-in or sign-up succeeds. The listener is registered before chats and adapter
   * exist; its callbacks come later on the main thread, after this method has created both.
   */
  private void getFromFirebase(View view){
    this.progressBar.setVisibility(View.GONE);
    this.initializeFirebase();
    this.messageInput = view.findViewById(R.id.input_message);
    this.recyclerView = view.findViewById(R.id.list_chat);
    this.sendButton = view.findViewById(R.id.button_sent);
    this.sendButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        ChatFragment.this.submit();
      }
    });
    this.setupAdapter();
    this.setupList();
  }

  public static void loadFromFirebase(ChatFragment fragment, View view){
    fragment.getFromFirebase(view);
  }

  private void initializeFirebase() {
    this.firebase = FirebaseDatabase.getInstance().getReferenceFromUrl("https://your-project-id.firebaseio.com/chat");

    // listen to the 50 most recent messages
    this.chatListener = this.firebase.limitToLast(50).addChildEventListener(new ChildEventListener() {
      public void onCancelled(DatabaseError error) {
      }

      // Fires once for each of the up to 50 existing messages when listening starts, and again for
      // every new one, including those pushed by submit. Example: with 3 chats the new one lands
      // at index 3, the list grows to 4, and the adapter is told of an insert at 3.
      public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        if (snapshot != null && snapshot.getValue() != null) {
          Chat chat = snapshot.getValue(Chat.class);
          ChatFragment.getChats(ChatFragment.this).add(chat);
          ChatFragment.this.recyclerView.scrollToPosition(ChatFragment.getChats(ChatFragment.this).size() - 1);
          ChatFragment.getAdapter(ChatFragment.this).notifyItemInserted(ChatFragment.getChats(ChatFragment.this).size() - 1);
        }

      }

      public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
      }

      public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
      }

      public void onChildRemoved(DataSnapshot snapshot) {
      }
    });
  }

  public static ArrayList<Chat> getChats(ChatFragment fragment){
    return fragment.chats;
  }

  public static ChatAdapter getAdapter(ChatFragment fragment){
    return fragment.adapter;
  }

  /**
   * The list is shared with the adapter, so appending to chats and calling notifyItemInserted is
   * enough to show a message.
   */
  private void setupAdapter() {
    this.chats = new ArrayList<>();
    this.adapter = new ChatAdapter(this.chats, this.idDevice, this.getActivity());
  }

  private void setupList() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
    this.recyclerView.setLayoutManager(layoutManager);
    this.recyclerView.setAdapter(this.adapter);
  }

  /**
   * Creates the account with the same derived address and password that signIn uses. On failure
   * the reason is shown in a toast and the spinner is hidden; no further attempt is made.
   */
  public void signUp(final View view) {
    String androidId;
      try {
   androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
    auth.createUserWithEmailAndPassword(androidId + "@gmail.com", "YOUR_CHAT_PASSWORD").addOnCompleteListener(this.getActivity(), new OnCompleteListener<AuthResult>() {
      public void onComplete(@NonNull Task<AuthResult> task) {
        if (!task.isSuccessful()) {
          Toast.makeText(getActivity(), "Authentication failed." + task.getException(), Toast.LENGTH_SHORT).show();
          progressBar.setVisibility(View.GONE);
        } else {
          loadFromFirebase(ChatFragment.this, view);
        }
      }
    });
      }
      catch (Exception e) {
          progressBar.setVisibility(View.GONE);
      }
  }

  /**
   * Tries the existing account first. Any unsuccessful result, including a first run where no
   * account exists yet, goes on to signUp, and an exception while starting the request only hides
   * the spinner.
   */
  public void signIn(final View view){
    String androidId;
      try {
          androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        auth.signInWithEmailAndPassword(androidId+"@gmail.com","YOUR_CHAT_PASSWORD").addOnCompleteListener(getActivity(), new OnCompleteListener<AuthResult>() {
          @Override
          public void onComplete(@NonNull Task<AuthResult> task) {
            if(!task.isSuccessful()){
              signUp(view);
            }
            else{
              loadFromFirebase(ChatFragment.this,view);
            }
          }
        });
      }
      catch (Exception e){
          progressBar.setVisibility(View.GONE);

      }
  }


  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_main, container, false);
    // Read before signIn, so setupAdapter later hands the stored name, or "new user" by default,
    // to the adapter.
    this.idDevice = PreferenceConnector.readString(this.getActivity(), "usernamef", "new user");

    // Created in code and inserted as the root's first child, which requires the inflated root to
    // be a ViewGroup.
    progressBar = new ProgressBar(getActivity(),null, android.R.attr.progressBarStyleSmall);
    ((ViewGroup) view).addView(progressBar, 0);
    auth = FirebaseAuth.getInstance();
    progressBar.setVisibility(View.VISIBLE);
    signIn(view);

    return view;
  }

  @Override
  public void onDestroyView() {
    // The list belongs to this view, so it stops listening with it; a new view listens again.
    if (this.firebase != null) {
      this.firebase.removeEventListener(this.chatListener);
    }
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    if (mAdView != null) {
      mAdView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public void onPause() {
    if (mAdView != null) {
      mAdView.pause();
    }
    super.onPause();
  }

  public void onResume() {
    super.onResume();
    if (mAdView != null) {
      mAdView.resume();
    }
  }

  public void submit() {
    String message = this.messageInput.getText().toString();
    // A blank message shows an alert and leaves the input untouched. Otherwise the text is pushed
    // under a new generated key with this device's name as author and the input is cleared, and
    // the message reaches the list only when the listener reports it back.
    if (message != null && !message.equals("")) {
      if (!message.isEmpty()) {
        DatabaseReference newMessageRef = this.firebase.push();
        Chat chat = new Chat(message, this.idDevice);
        newMessageRef.setValue(chat);
      }

      this.messageInput.setText("");
    } else {
        PublicMethods.NewAlert(getActivity(), "Please write message", null);
    }
  }
}
