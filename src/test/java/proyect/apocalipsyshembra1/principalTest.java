/*
 * Robolectric tests of the launcher principal: each test taps one of its buttons, takes the intent
 * the launcher asked to start and builds principalJugar from it, so the "variables" extra travels
 * from launcher to game as it would on a device. They cover a new game with its timed intro,
 * skipping the intro by touch, continuing a game saved in baruk.txt, and the toast shown when no
 * save exists. The media info provider and the screen helpers come from principalJugarTest.
 */
package proyect.apocalipsyshembra1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static proyect.apocalipsyshembra1.principalJugarTest.item;
import static proyect.apocalipsyshembra1.principalJugarTest.motorDeSonido;
import static proyect.apocalipsyshembra1.principalJugarTest.orden;
import static proyect.apocalipsyshembra1.principalJugarTest.pulsar;
import static proyect.apocalipsyshembra1.principalJugarTest.reproductor;
import static proyect.apocalipsyshembra1.principalJugarTest.texto;
import static proyect.apocalipsyshembra1.principalJugarTest.tocar;

@RunWith(RobolectricTestRunner.class)
public class principalTest {

    private principal inicio;

    /**
     * A fresh launcher before each test; the provider is set first because the game screens built
     * later play sound.
     */
    @Before
    public void abrirLaApp() {
        motorDeSonido();
        inicio = Robolectric.buildActivity(principal.class).setup().get();
    }

    // Taps a launcher button and starts the game screen with the intent that it asked for.
    private ActivityController<principalJugar> jugar(int boton) {
        inicio.findViewById(boton).performClick();
        Intent intent = shadowOf(inicio).getNextStartedActivity();
        // The launcher must target principalJugar, or the screen built below would not be the one
        // it asked for.
        assertEquals(principalJugar.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(principalJugar.class, intent).setup();
    }

    @Test
    public void partidaNuevaEmpiezaLaIntro() throws Exception {
        ActivityController<principalJugar> c = jugar(R.id.btNueva);
        principalJugar a = c.get();
        // A new game passes an empty "variables" extra; the music loops and the command box stays
        // hidden while the intro runs.
        assertEquals("", c.getIntent().getStringExtra("variables"));
        MediaPlayer musica = reproductor(a, "reproMusica");
        assertTrue(musica.isPlaying() && musica.isLooping());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.etComandos).getVisibility());
        // The first tick comes after 2 s of real time.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        // The next tick is 6 s away: the Timer stops here and the test runs the intro's own task
        // on to tick 17.
        ((Timer) ReflectionHelpers.getField(a, "t")).cancel();
        assertEquals("Año 949 - Pueblo bárbaro de Selandia...", texto(a, R.id.tvContenido));
        assertEquals("Haz click en la imagen para saltar la intro", ShadowToast.getTextOfLatestToast());
        // After a pause the intro goes on from the next tick.
        c.pause().resume();
        ((Timer) ReflectionHelpers.getField(a, "t")).cancel();
        TimerTask intro = ReflectionHelpers.getField(a, "myTimerTask");
        for (int tick = 2; tick <= 17; tick++) {
            intro.run();
        }
        assertTrue(texto(a, R.id.tvContenido).startsWith("Estás en lo que parece una habitación"));
        // Once the intro has ended by itself, Salir leaves the game, not back to room 0.
        pulsar(a, R.id.btUp);
        pulsar(a, R.id.btSalir);
        assertEquals("Un paso estrecho conduce hasta una puerta.", texto(a, R.id.tvContenido));
        // isFinishing shows that Salir ended the activity; the pause that follows runs the
        // screen's pause path with the game ended.
        assertTrue(a.isFinishing());
        c.pause();
    }

    @Test
    public void tocarLaImagenSaltaLaIntro() {
        principalJugar a = jugar(R.id.btNueva).get();
        // A tap at (300, 150) during the intro skips to scene 0 and shows the command box, the
        // arrows and the Salir label.
        tocar(a.findViewById(R.id.ivVisor), 300, 150);
        assertEquals("Estás en lo que parece una habitación, un tumulto de cosas sin sentido la abarrotan.",
                texto(a, R.id.tvContenido));
        assertEquals(View.VISIBLE, a.findViewById(R.id.etComandos).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.btUp).getVisibility());
        assertEquals("Salir", texto(a, R.id.btSalir));
    }

    @Test
    public void continuarLaPartidaGuardada() throws Exception {
        // Scene 7, glass broken, duck and book taken.
        OutputStreamWriter salvar = new OutputStreamWriter(inicio.openFileOutput("baruk.txt", 0));
        salvar.write("7;true;true;true;false;false;false;false;true;false;false");
        salvar.close();
        principalJugar a = jugar(R.id.btCargar).get();
        // The game opens straight in the saved scene with the saved items, and the next command
        // acts from there.
        assertEquals("El vidrio ya no te impide el paso...", texto(a, R.id.tvContenido));
        assertEquals("patito", item(a, R.id.item1));
        assertEquals("libro", item(a, R.id.item2));
        orden(a, "ir arriba");
        assertEquals("Una lúgubre habitación con un hombre enjaulado que te observa.", texto(a, R.id.tvContenido));
    }

    @Test
    public void sinPartidaGuardadaNoSeContinua() {
        // With no baruk.txt, opening the file fails, so the launcher shows the toast and starts
        // nothing.
        inicio.findViewById(R.id.btCargar).performClick();
        assertEquals("No hay ninguna partida guardada", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(inicio).getNextStartedActivity());
    }
}
