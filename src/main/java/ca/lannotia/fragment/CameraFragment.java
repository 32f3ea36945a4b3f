package ca.lannotia.fragment;

import android.support.v4.app.Fragment;

/**
 * RegisterActivity keeps an instance of this fragment but never shows it; the selfie is taken
 * with the system camera instead. It holds nothing.
 */
public class CameraFragment extends Fragment
{
}
