/*
 * Declares the data-bound form of a room list item: four view references plus two bindable
 * variables, a Room and a Duelist creator. The setters for those variables are abstract and are
 * implemented by the concrete subclass with change tracking. Every inflate and bind overload
 * funnels into ViewDataBinding with the room item layout id and uses the default binding component
 * unless one is passed, so the library decides which concrete binding is returned.
 */
package com.rentetec.ygodeck.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentetec.ygodeck.R;
import com.rentetec.ygodeck.game.Duelist;
import com.rentetec.ygodeck.game.Room;

public abstract class ViewGameMenuRoomItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView format;

  @NonNull
  public final Button join;

  @NonNull
  public final TextView user1Name;

  @NonNull
  public final SimpleDraweeView user1Pic;

  /**
   * Backing values for the getters below; subclasses write them in their setters, so each getter
   * returns the last value set, or null before any set.
   */
  @Bindable
  protected Duelist mCreator;

  @Bindable
  protected Room mRoom;

  /**
   * The view arguments arrive already resolved by the subclass, and _localFieldCount tells the
   * base class how many observable fields the subclass tracks.
   */
  protected ViewGameMenuRoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView format, Button join, TextView user1Name, SimpleDraweeView user1Pic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.format = format;
    this.join = join;
    this.user1Name = user1Name;
    this.user1Pic = user1Pic;
  }

  public abstract void setCreator(@Nullable Duelist creator);

  @Nullable
  public Duelist getCreator() {
    return mCreator;
  }

  public abstract void setRoom(@Nullable Room room);

  @Nullable
  public Room getRoom() {
    return mRoom;
  }

  @NonNull
  public static ViewGameMenuRoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameMenuRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGameMenuRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is handled by inflateInternal here, so unlike the plain view bindings, no
    // separate addView step appears in this class.
    return ViewDataBinding.<ViewGameMenuRoomItemBinding>inflateInternal(inflater, R.layout.view_game_menu_room_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewGameMenuRoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewGameMenuRoomItemBinding>inflateInternal(inflater, R.layout.view_game_menu_room_item, null, false, component);
  }

  public static ViewGameMenuRoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameMenuRoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from the room item layout, because the
    // library picks the binding class from the layout id given here.
    return (ViewGameMenuRoomItemBinding)bind(component, view, R.layout.view_game_menu_room_item);
  }
}
