/*
 * Shows the Play Games screen. Besides the background and a back button, it shows either the
 * sign-in message and button or the sign-out message with sign-out and achievements buttons,
 * chosen by updateUI from isSignedIn. Each button forwards to the game's services object and does
 * nothing when that object is null. A green color layer covers the screen and fades out on show.
 */
package com.brilatra.mvm.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.brilatra.mvm.MonkeyVisualMemoryGame;
import com.brilatra.mvm.ad.IGoogleServicesApi;
import com.brilatra.mvm.enums.ScreenEnum;
import com.brilatra.mvm.factory.ListenerFactory;
import com.brilatra.mvm.factory.UIFactory;
import com.brilatra.mvm.layer.ColorLayer;
import com.brilatra.mvm.util.ImageManager;
import com.brilatra.mvm.util.ScreenManager;

public class PlayGameServicesScreen extends AbstractScreen {
	private Texture bgTexture;
	private IGoogleServicesApi googleServices;
	
	private Image msgSignIn;
	private Image msgSignOut;
	private ImageButton btnSignIn;
	private ImageButton btnSignOut;
	private ImageButton btnAchievs;
	
	private ColorLayer colorLayer;
	
	/**
	 * googleServices stays null when no game is registered. updateUI then adds none of the five
	 * optional actors.
	 */
	public PlayGameServicesScreen() {
		MonkeyVisualMemoryGame game = ScreenManager.getInstance().getGame();
		if (game != null) {
			this.googleServices = game.getGoogleServices();
		}
	}

	
	@Override
	public void buildStage() {
		bgTexture = ImageManager.getInstance().getFilteredTexture("img/play_games.png");
		Image img = new Image(bgTexture);
		img.setSize(getViewport().getWorldWidth(), getViewport().getWorldHeight());
		addActor(img);
		
		addActor(UIFactory.backButton(ScreenEnum.MAIN_MENU));
		
		addListener(ListenerFactory.BackKey.gotoScreen(ScreenEnum.MAIN_MENU));
		
		// Sign in message
		msgSignIn = new Image(ImageManager.getInstance().playGamesUI.findRegion("msg_signin"));
		// The x value centres the image: (world width - image width) / 2. The same formula is used
		// for the buttons below.
		msgSignIn.setPosition((getViewport().getWorldWidth() - msgSignIn.getWidth())/2, 440);
		
		// Sign out message
		msgSignOut = new Image(ImageManager.getInstance().playGamesUI.findRegion("msg_signout"));
		msgSignOut.setPosition((getViewport().getWorldWidth() - msgSignOut.getWidth())/2, 440);
		
		// Sign in button
		btnSignIn = UIFactory.playGameSignInButton();
		btnSignIn.setPosition((getViewport().getWorldWidth() - btnSignIn.getWidth())/2, 300);
		btnSignIn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (googleServices != null) {
					googleServices.signIn();
				}
				return false;	
			}
		});

		// Sign out button
		btnSignOut = UIFactory.playGameSignOutButton();
		btnSignOut.setPosition((getViewport().getWorldWidth() - btnSignOut.getWidth())/2, 100);
		btnSignOut.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (googleServices != null) {
					googleServices.signOut();
				}	
				return false;	
			}
		});
		
		// Show achievements button
		btnAchievs = UIFactory.playGameShowAchievements();
		// This shares its y of 300 with the sign-in button. The two are never on stage together,
		// because each UI set adds only one of them.
		btnAchievs.setPosition((getViewport().getWorldWidth() - btnAchievs.getWidth())/2, 300);
		btnAchievs.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (googleServices != null) {
					googleServices.showAchievements();
				}	
				return false;	
			}
		});

		// Runs after all five optional actors exist, because clearUI reads the parent of each one.
		updateUI();
		
		// Added last so it covers everything added before it.
		colorLayer = new ColorLayer(new Color(0.6f, 0.8f, 0f, 1f));
		addActor(colorLayer);
	}
	
	/**
	 * Can run again at any time: it first removes all five optional actors, then adds the set that
	 * matches the current sign-in state.
	 */
	public void updateUI() {
		// Cleanup First
		clearUI();


		// Build the UI based in the sign in state
		if (googleServices != null) {
			if (googleServices.isSignedIn()) {
				buildSignedInUI();
			}
			else {
				buildSignedOutUI();
			}
		}
	}

	private void clearUI() {
		// Only actors that are currently on stage are removed.
		if (msgSignIn.getParent() != null) msgSignIn.remove();
		if (msgSignOut.getParent() != null) msgSignOut.remove();
		if (btnSignIn.getParent() != null) btnSignIn.remove();
		if (btnSignOut.getParent() != null) btnSignOut.remove();
		if (btnAchievs.getParent() != null) btnAchievs.remove();
	}
	
	private void buildSignedInUI() {
		addActor(msgSignOut);
		addActor(btnSignOut);
		addActor(btnAchievs);
		
	}

	private void buildSignedOutUI() {
		addActor(msgSignIn);
		addActor(btnSignIn);
	}
	
	@Override
	public void show() {
		super.show();
		// Fades out over 1 s, then removes itself.
		colorLayer.addAction(Actions.sequence(Actions.fadeOut(1f), Actions.removeActor()));
	}

	@Override
	public void dispose() {
		// Disposes the texture this screen loaded in buildStage.
		bgTexture.dispose();
		super.dispose();
	}
}
