/*
 * Supplies recipient rows for an auto-complete drop-down of email contacts. The adapter holds the
 * full list plus a filtered list, and getCount, getItem and getView all read the filtered one.
 * ContactsFilter rebuilds that list by case-insensitive matching on name or value. When nothing
 * matches and the text looks like an email address or phone number, it falls back to one typed-in
 * recipient. publishResults swaps the new list in and notifies, and a null constraint restores the
 * full list.
 */
package com.veldaren.rocketl.customcontent.productivity.email.adapters;

import android.content.Context;
import android.net.Uri;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.myhomescreen.weather.R;
import com.veldaren.rocketl.customcontent.productivity.email.vo.Contact;
import com.veldaren.rocketl.customcontent.productivity.email.vo.Recipient;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactsAdapter extends ArrayAdapter<Recipient> implements Filterable {
    /**
     * Starts as the same list object as contacts; filtering replaces this reference rather than
     * editing either list.
     */
    public List<Recipient> filtered;
    private Filter filter = new ContactsFilter();
    private Context context;
    private List<Recipient> contacts;

    public ContactsAdapter(@NonNull Context context, int resource, @NonNull List<Recipient> contacts) {
        super(context, resource, contacts);
        this.context = context;
        this.contacts = contacts;
        this.filtered = contacts;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ContactHolder holder;
        View row = convertView;
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without a parent, so the row root's layout attributes are not turned into
            // layout params.
            row = inflater.inflate(R.layout.item_contact_email, null, false);
            holder = new ContactHolder(row);
            row.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so view lookups happen once per row.
            holder = (ContactHolder) row.getTag();
        }

        bindItem(position, holder);

        return row;
    }

    private void bindItem(int position, ContactHolder holder) {
        Recipient recipient = filtered.get(position);
        // Entries from the contact list are Contact objects with a name and photo; a typed-in
        // entry is a bare Recipient and shows its value on both lines.
        if (recipient instanceof Contact) {
            Contact contactEmail = (Contact) recipient;
            holder.nameTv.setText(contactEmail.getName());
            holder.emailTv.setText(contactEmail.getValue());
            holder.emailTv.setVisibility(View.VISIBLE);
            if (contactEmail.getPhotoUri() != null) {
                Glide.with(holder.imageView)
                        .asBitmap()
                        .load(Uri.parse(contactEmail.getPhotoUri()))
                        .apply(RequestOptions.circleCropTransform())
                        .into(holder.imageView);
            } else {
                // Clearing first cancels any load still pending from the row's previous item, so a
                // late photo cannot replace the placeholder.
                Glide.with(holder.imageView).clear(holder.imageView);
                holder.imageView.setImageResource(R.drawable.ic_placeholder_email_contact);
            }
        } else {
            holder.nameTv.setText(recipient.getValue());
            holder.emailTv.setText(recipient.getValue());
            Glide.with(holder.imageView).clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.ic_placeholder_email_contact);
        }
    }

    @Override
    public int getCount() {
        // Null-safe, so a missing filtered list reports an empty drop-down.
        return filtered != null ? filtered.size() : 0;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    @Nullable
    @Override
    public Recipient getItem(int position) {
        // Positions index the filtered list, matching what getView displays.
        return filtered.get(position);
    }

    class ContactHolder {
        TextView nameTv;
        TextView emailTv;
        ImageView imageView;

        public ContactHolder(View itemView) {
            nameTv = itemView.findViewById(R.id.item_contact_name_tv);
            emailTv = itemView.findViewById(R.id.item_contact_email_tv);
            imageView = itemView.findViewById(R.id.item_contact_icon_iv);
        }
    }

    class ContactsFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filter runs this off the main thread; a null constraint yields null results, which
            // publishResults treats as a reset to the full list.
            if (constraint == null) return null;
            FilterResults result = new FilterResults();
            List<Recipient> filtered = new ArrayList<>();
            // Example: query "ann" matches a contact named "Joanna" through the name check, even
            // when the value does not contain it.
            String query = constraint.toString().toLowerCase();
            for (int i = 0; i < contacts.size(); i++) {
                // Every entry of contacts is cast to Contact here.
                Contact contact = (Contact) contacts.get(i);
                if (contact.getName().toLowerCase().contains(query) || contact.getValue().toLowerCase().contains(query)) {
                    filtered.add(contact);
                }
            }
            int count = filtered.size();
            // Runs only when no contact matched; text that fits neither pattern leaves the list
            // empty.
            if (count == 0) {
                // create custom recipient
                if (Patterns.EMAIL_ADDRESS.matcher(constraint).find()) {
                    filtered.add(new Recipient(constraint.toString()));
                } else if (Patterns.PHONE.matcher(constraint).find()) {
                    try {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        // Parsed against the device locale's region and reformatted in
                        // international form; if parsing throws, the raw text becomes the
                        // recipient instead.
                        Phonenumber.PhoneNumber phoneNum = phoneUtil.parse(constraint.toString(), Locale.getDefault().getCountry());
                        filtered.add(new Recipient(phoneUtil.format(phoneNum, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)));
                    } catch (Exception e) {
                        e.printStackTrace();
                        filtered.add(new Recipient(constraint.toString()));
                    }
                }
            }

            // count includes a typed-in recipient added above, so the drop-down offers it.
            result.count = filtered.size();
            result.values = filtered;

            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results == null) {
                ContactsAdapter.this.filtered = ContactsAdapter.this.contacts;
                ContactsAdapter.this.notifyDataSetChanged();
                return;
            }
            // The list built in performFiltering becomes the adapter's data, and
            // notifyDataSetChanged redraws the drop-down.
            ContactsAdapter.this.filtered = (List<Recipient>) results.values;
            ContactsAdapter.this.notifyDataSetChanged();

        }
    }
}
