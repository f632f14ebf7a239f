/*
 * Shows chat messages in a RecyclerView and picks a sent or received layout for each row by
 * comparing the message's author with the local user name. The list is the same object the owning
 * fragment appends to, so the adapter reads its current contents each time and relies on the
 * caller to signal insertions. Errors while classifying or binding a row are passed to
 * PublicMethods.NewAlert rather than thrown.
 */
package com.dalvovex.biblequiz.firebasechat.chat;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovex.biblequiz.R;
import com.dalvovex.biblequiz.utils.PublicMethods;

import java.util.ArrayList;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyViewHolder>{

    /**
     * View-type codes returned by getItemViewType and read back in onCreateViewHolder to choose
     * the layout.
     */
    public static final int MESSAGE_SENT = 1;
    public static final int MESSAGE_RECEIVED = 2;

    public ArrayList<Chat> chatList;
    /**
     * Name of the local user; rows whose author equals it use the sent layout.
     */
    public String mId;
    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder{
        public TextView usernameText, messageText;

        public MyViewHolder(View view){
            super(view);
            this.usernameText = view.findViewById(R.id.txt_username);
            this.messageText = view.findViewById(R.id.txt_message);
        }
    }

    public ChatAdapter(ArrayList<Chat> chatList, String mId, Context context) {
        this.chatList = chatList;
        this.mId = mId;
        this.context = context;
    }

    @Override
    public int getItemCount(){
        return this.chatList.size();
    }

    @Override
    public int getItemViewType(final int position) {
        Log.e("mid", mId);
        Log.e("chatList", String.valueOf(chatList.size()));
        try {
            // Example: with mId "new user", a message authored "new user" gives 1 and the
            // chat_message_sent layout; any other author gives 2 and chat_message_received.
            if (mId != null && (chatList!=null && chatList.get(position).getAuthor().equals(mId))){
                return MESSAGE_SENT;
            }
        }catch (Exception e){
            PublicMethods.NewAlert(context, e.getMessage().toString(), null);
        }

        return MESSAGE_RECEIVED;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position){
        try {
            Chat chat = this.chatList.get(position);

            // Both layouts are expected to contain txt_username and txt_message, since one holder
            // class serves either view type.
            holder.usernameText.setText(chat.getAuthor());
            holder.messageText.setText(chat.getMessage());
        }catch (Exception e){
            PublicMethods.NewAlert(context, e.getMessage().toString(), null);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        if(viewType == MESSAGE_SENT){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_sent,
                    parent, false);
        }else{
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_message_received,
                    parent, false);
        }

        return new MyViewHolder(view);
    }
}
