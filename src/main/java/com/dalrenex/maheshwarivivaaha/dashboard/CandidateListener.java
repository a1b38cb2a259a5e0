/*
 * Receives the tapped record from adapter rows: shortlist icon, whole row, or photo.
 */
package com.dalrenex.maheshwarivivaaha.dashboard;

import com.dalrenex.maheshwarivivaaha.beans.candidate.recent.Cdatum;

public interface CandidateListener {
    void onShortlisted(Cdatum cdatum);
    void onCandidateSelected(Cdatum cdatum);
    void onImageZoom(Cdatum cdatum);
}
