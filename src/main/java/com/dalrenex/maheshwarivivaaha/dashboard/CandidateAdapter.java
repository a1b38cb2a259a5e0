/*
 * Shows a list of candidate records in a RecyclerView, one inflated row per record, and reports
 * taps back through a CandidateListener. onCreateViewHolder inflates the row layout and the
 * ViewHolder looks up its views once. onBindViewHolder then fills those views from the record at
 * the given position, loads the profile picture with Picasso and attaches three click handlers.
 * Each handler reads the record stored on the holder at tap time, so callbacks follow whatever
 * record a recycled row last showed.
 */
package com.dalrenex.maheshwarivivaaha.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrenex.maheshwarivivaaha.R;
import com.dalrenex.maheshwarivivaaha.beans.candidate.recent.Cdatum;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CandidateAdapter extends RecyclerView.Adapter<CandidateAdapter.ViewHolder> {

    /**
     * Kept as given, not copied: the row count and every bound record are read from this caller's
     * list.
     */
    private final List<Cdatum> cdata;
    /**
     * May be null; each click handler checks for that and then does nothing.
     */
    private CandidateListener candidateListener;
    private Context context;

    public CandidateAdapter(List<Cdatum> cdata, CandidateListener candidateListener) {
        this.cdata = cdata;
        this.candidateListener = candidateListener;
    }

    @Override
    public CandidateAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set from the parent on each call, so it stays null until the first row is created.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_candidate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Stored on the holder so the click handlers below, which read it when tapped, report the
        // record bound last rather than one from the row's earlier use.
        holder.cdatum = cdata.get(position);
        // Shown as first name, one space, then paternal surname.
        holder.textViewName.setText(holder.cdatum.getData().getFirstName()+" "+holder.cdatum.getData().getPaternalSurname());
        holder.textViewId.setText(holder.cdatum.getData().getCandidateId());
        holder.textViewGender.setText(holder.cdatum.getData().getGender());
        // A numeric age of 27 becomes "27 Yrs.".
        holder.textViewAge.setText(holder.cdatum.getData().getAge() +" Yrs.");
        holder.textViewEducation.setText(holder.cdatum.getData().getEducation());
        holder.textViewHeight.setText(holder.cdatum.getData().getHeight());
        holder.textViewOccupation.setText(holder.cdatum.getData().getProfession());
        holder.textViewMaternal.setText(holder.cdatum.getData().getMaternalSurname());

        System.out.println("URL - "+holder.cdatum.getData().getProfilePic());
        // TextUtils.isEmpty treats null and "" alike, so no load is started for either; the row's
        // pending load and picture are cleared instead, so a recycled row shows no earlier photo.
        if(!TextUtils.isEmpty(holder.cdatum.getData().getProfilePic()))
            Picasso.get().load(holder.cdatum.getData().getProfilePic()).into(holder.imageViewProfile);
        else {
            Picasso.get().cancelRequest(holder.imageViewProfile);
            holder.imageViewProfile.setImageDrawable(null);
        }

        // Listeners are set again on every bind, replacing those from the row's previous use.
        holder.imageViewShortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != candidateListener) {
                    // Notify the listener of the selected item
                    candidateListener.onShortlisted(holder.cdatum);
                }
            }
        });

        // A tap on the photo goes to onImageZoom, while taps elsewhere on the row reach the
        // whole-row handler below.
        holder.imageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != candidateListener) {
                    // Notify the listener of the selected item
                    candidateListener.onImageZoom(holder.cdatum);
                }
            }
        });

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != candidateListener) {
                    // Notify the listener of the selected item
                    candidateListener.onCandidateSelected(holder.cdatum);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cdata.size();
    }

    /**
     * Looks up the row's views by id once per inflated row, so each bind reuses them without
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView textViewId;
        public final TextView textViewName;
        public final TextView textViewAge;
        public final TextView textViewGender;
        public final TextView textViewEducation;
        public final TextView textViewHeight;
        public final TextView textViewOccupation;
        public final TextView textViewMaternal;
        public final ImageView imageViewProfile;
        public final ImageView imageViewShortList;
        /**
         * Replaced on every bind; null until the holder is first bound.
         */
        public Cdatum cdatum;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            textViewId = (TextView) view.findViewById(R.id.tvCandidateId);
            textViewName = (TextView) view.findViewById(R.id.tvCandidateName);
            textViewAge = (TextView) view.findViewById(R.id.tvCandidateAge);
            textViewGender = (TextView) view.findViewById(R.id.tvCandidateGender);
            textViewEducation = (TextView) view.findViewById(R.id.tvCandidateEducation);
            textViewHeight = (TextView) view.findViewById(R.id.tvCandidateHeight);
            textViewOccupation = (TextView) view.findViewById(R.id.tvCandidateOccupation);
            textViewMaternal = (TextView) view.findViewById(R.id.tvCandidateMaternal);
            imageViewProfile = (ImageView) view.findViewById(R.id.ivCandidate);
            imageViewShortList = (ImageView) view.findViewById(R.id.ivCandidateShortList);

            // Copies the layout width into the height so a fixed-width photo slot becomes square;
            // if width is MATCH_PARENT or WRAP_CONTENT, that same constant is copied instead.
            imageViewProfile.getLayoutParams().height = imageViewProfile.getLayoutParams().width;
        }

        @Override
        public String toString() {
            // Appends the name currently shown in the row, quoted, to the default holder
            // description.
            return super.toString() + " '" + textViewName.getText() + "'";
        }
    }
}
