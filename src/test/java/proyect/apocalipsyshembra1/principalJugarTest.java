/*
 * Robolectric tests of the game screen principalJugar, each built straight from an intent whose
 * "variables" extra holds a saved-state line, so a test can start in any scene with any items. The
 * static helpers empezar, orden, pulsar, tocar, texto, item and reproductor drive the screen the
 * way a player would and read back its texts, inventory slot images and media players;
 * principalTest and Arranque reuse them. After every click or touch, the helpers idle the main
 * looper, so posted work has run before an assertion reads the views. conMotorDeSonido sets the
 * media info provider before each test, so every clip the screen plays has info to play with.
 */
package proyect.apocalipsyshembra1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.ActionMenuView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class principalJugarTest {

    /**
     * State line for a fresh start in scene 0: a scene number followed by ten flags, all false, in
     * the same shape that cadaPausaGuardaLaPartidaYParaLaMusica reads back from baruk.txt.
     */
    static final String SALA0 = "0;false;false;false;false;false;false;false;false;false;false";

    /**
     * Runs before each test, so the provider is in place before any activity is built and starts
     * its music.
     */
    @Before
    public void conMotorDeSonido() {
        motorDeSonido();
    }

    // The phone's media engine: every clip plays, long enough that none ends during a run.
    static void motorDeSonido() {
        // Every data source gets the same info: a duration of 3600000 ms, which is one hour, and a
        // preparation delay of 0 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    /**
     * setup takes the activity through create, start and resume to a visible screen; an empty
     * string starts the intro instead of a scene, as principalTest shows.
     */
    static ActivityController<principalJugar> empezar(String variables) {
        return Robolectric.buildActivity(principalJugar.class,
                new Intent().putExtra("variables", variables)).setup();
    }

    /**
     * The cast to TextView also serves EditText and Button ids such as etComandos and btSalir,
     * since both are TextView subclasses.
     */
    static String texto(principalJugar a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * performClick runs the listener at once; idling the main looper then runs anything it posted,
     * such as toasts, before the caller asserts.
     */
    static void pulsar(principalJugar a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types a command into the command box and sends it with OK, as a player would.
     */
    static void orden(principalJugar a, String orden) {
        ((TextView) a.findViewById(R.id.etComandos)).setText(orden);
        pulsar(a, R.id.btOk);
    }

    // A finger put down and lifted at (x, y) of the view.
    static void tocar(View v, float x, float y) {
        // Both events carry zero times and meta state; the view's own touch handling decides what
        // a tap at x, y means, which tocarElTumultoEnLaSalaInicial checks region by region.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Names a slot by the resource entry of its image, so a hidden slot reads as "" and tests can
     * compare the inventory as plain strings.
     */
    static String item(principalJugar a, int id) {
        ImageButton item = (ImageButton) a.findViewById(id);
        if (item.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Robolectric's drawable shadow keeps the resource id the drawable was created from;
        // getResourceEntryName turns it into a bare name such as "patito".
        return a.getResources().getResourceEntryName(shadowOf(item.getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads a private MediaPlayer field of the activity by name, such as "reproMusica" or
     * "reproSonido".
     */
    static MediaPlayer reproductor(principalJugar a, String campo) {
        return ReflectionHelpers.getField(a, campo);
    }

    /**
     * Pausing must write the current state to baruk.txt and release the music player; resuming
     * must play music again.
     */
    @Test
    public void cadaPausaGuardaLaPartidaYParaLaMusica() throws Exception {
        ActivityController<principalJugar> c = empezar(SALA0);
        orden(c.get(), "coger patito");
        MediaPlayer musica = reproductor(c.get(), "reproMusica");
        assertTrue(musica.isPlaying());
        c.pause();
        BufferedReader leer = new BufferedReader(new InputStreamReader(c.get().openFileInput("baruk.txt")));
        // From SALA0, the one command sets two flags, the second and the eighth, so the saved line
        // differs from SALA0 exactly there.
        assertEquals("0;false;true;false;false;false;false;false;true;false;false", leer.readLine());
        // END is the state a MediaPlayer reaches after release(), so the paused screen has let the
        // player go rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(musica).getState());
        c.resume();
        // The field is read again after resume, because the player held before the pause was
        // released.
        assertTrue(reproductor(c.get(), "reproMusica").isPlaying());
    }

    @Test
    public void ordenesEscritas() {
        principalJugar a = empezar(SALA0).get();
        // The first command after the game opens gets no "no te entiendo"; the next one does.
        orden(a, "bailar");
        assertEquals("", texto(a, R.id.tvInteractuar));
        orden(a, "bailar");
        assertEquals("Lo siento pero no te entiendo", texto(a, R.id.tvInteractuar));
        // Movement is found inside free text: "ir a la izquierda" moves left from scene 0.
        orden(a, "ir a la izquierda");
        assertEquals("Ante tí, una pila de libros bien ordenados en una pequeña estantería.", texto(a, R.id.tvContenido));
        orden(a, "mirar estanteria");
        assertTrue(texto(a, R.id.tvInteractuar).contains("La Polla Caoba enterprises"));
        orden(a, "salidas");
        assertEquals("La única salida es a la derecha", texto(a, R.id.tvInteractuar));
        // Sending a command empties the command box.
        assertEquals("", texto(a, R.id.etComandos));
        // Scene 12, Agapito down, answers an unknown command like every other scene.
        a = empezar("12;true;false;true;true;true;false;false;true;false;false").get();
        orden(a, "bailar");
        orden(a, "bailar");
        assertEquals("Lo siento pero no te entiendo", texto(a, R.id.tvInteractuar));
    }

    @Test
    public void lasSalidasSeTomanEnSuOrdenYElVidrioCierraElPaso() {
        principalJugar a = empezar(SALA0).get();
        // "ir al oeste" contains "este": west is tested first, so it leads left.
        orden(a, "ir al oeste");
        assertEquals("Ante tí, una pila de libros bien ordenados en una pequeña estantería.", texto(a, R.id.tvContenido));
        orden(a, "ir al este");
        orden(a, "dcha");
        assertEquals("Una rara pieza de vidrio, totalmente transparente te impide el paso.", texto(a, R.id.tvContenido));
        // While the glass is whole, going up leaves the scene text unchanged.
        orden(a, "ir arriba");
        assertEquals("Una rara pieza de vidrio, totalmente transparente te impide el paso.", texto(a, R.id.tvContenido));
        orden(a, "salidas");
        assertEquals("La única salida es a la Izquierda", texto(a, R.id.tvInteractuar));
    }

    @Test
    public void flechas() {
        principalJugar a = empezar(SALA0).get();
        pulsar(a, R.id.btLf);
        assertTrue(texto(a, R.id.tvContenido).startsWith("Ante tí, una pila de libros"));
        pulsar(a, R.id.btRg);
        assertTrue(texto(a, R.id.tvContenido).startsWith("Estás en lo que parece una habitación"));
        pulsar(a, R.id.btUp);
        assertEquals("Un paso estrecho conduce hasta una puerta.", texto(a, R.id.tvContenido));
        pulsar(a, R.id.btDw);
        assertTrue(texto(a, R.id.tvContenido).startsWith("Estás en lo que parece una habitación"));
    }

    @Test
    public void atajosYAyuda() {
        principalJugar a = empezar(SALA0).get();
        // btOjo cycles two look verbs and wraps on the third tap; btMano cycles four hand verbs
        // and wraps on the fifth.
        String[] ojo = {"mirar ", "hablar ", "mirar "};
        for (String esperado : ojo) {
            pulsar(a, R.id.btOjo);
            assertEquals(esperado, texto(a, R.id.etComandos));
        }
        String[] mano = {"coger ", "golpear ", "romper ", "usar ", "coger "};
        for (String esperado : mano) {
            pulsar(a, R.id.btMano);
            assertEquals(esperado, texto(a, R.id.etComandos));
        }
        pulsar(a, R.id.btSalidas);
        pulsar(a, R.id.btOk);
        assertEquals("Las salidas son: izquierda, derecha y adelante", texto(a, R.id.tvInteractuar));
        // After OK has emptied the box, two more taps on btSalidas leave "ayuda" in it.
        pulsar(a, R.id.btSalidas);
        pulsar(a, R.id.btSalidas);
        assertEquals("ayuda", texto(a, R.id.etComandos));
        List<String> consejos = new ArrayList<>();
        // Six help commands: each shows a tip as a toast and leaves tvInteractuar empty; the first
        // five tips all differ and the sixth repeats the first, so the tips rotate with a period
        // of five.
        for (int i = 0; i < 6; i++) {
            orden(a, "ayuda");
            consejos.add(ShadowToast.getTextOfLatestToast());
            assertEquals("", texto(a, R.id.tvInteractuar));
        }
        assertEquals("El texto descriptivo le ayuda a orientarse sobre elementos clave del juego", consejos.get(0));
        assertEquals(5, new HashSet<>(consejos.subList(0, 5)).size());
        assertEquals(consejos.get(0), consejos.get(5));
    }

    @Test
    public void inventario() {
        // Duck, book and moustache fill the three slots.
        principalJugar a = empezar("16;false;true;true;false;true;true;false;true;false;false").get();
        assertEquals("patito", item(a, R.id.item1));
        assertEquals("libro", item(a, R.id.item2));
        assertEquals("bigote", item(a, R.id.item3));
        // On Robolectric's default screen, 320x470 dp, the slots lie inside the window.
        int[] sitio = new int[2];
        a.findViewById(R.id.item3).getLocationInWindow(sitio);
        // The slot's top in the window plus its layout height must fit inside the decor view, so
        // the slot can be tapped on screen.
        assertTrue(sitio[1] + a.findViewById(R.id.item3).getLayoutParams().height <= a.getWindow().getDecorView().getHeight());
        pulsar(a, R.id.item1);
        assertEquals("Es el pato", ShadowToast.getTextOfLatestToast());
        // Tapping the book plays one of the clips caga1, caga2 or caga3 on reproSonido.
        pulsar(a, R.id.item2);
        MediaPlayer clip = reproductor(a, "reproSonido");
        assertTrue(clip.isPlaying());
        assertTrue(a.getResources().getResourceEntryName(shadowOf(clip).getSourceResId()).matches("caga[123]"));

        // Moustache and doll: a command typed between the two taps cancels the mix.
        a = empezar("16;false;false;false;false;true;true;true;true;false;false").get();
        assertEquals("bigote", item(a, R.id.item1));
        assertEquals("voodoo", item(a, R.id.item2));
        pulsar(a, R.id.item1);
        orden(a, "salidas");
        pulsar(a, R.id.item2);
        assertEquals("bigote", item(a, R.id.item1));
        // The tap that completes the mix is on slot 1, where the mix lands: it only makes the mix.
        String escena = texto(a, R.id.tvContenido);
        pulsar(a, R.id.item1);
        assertEquals("Mezcla conseguida", texto(a, R.id.tvInteractuar));
        assertEquals(escena, texto(a, R.id.tvContenido));
        assertEquals("vodobigote", item(a, R.id.item1));
        assertEquals("", item(a, R.id.item2));

        // The mixed item is used three times; each tap shows the next line and keeps OK disabled,
        // so no command can be sent during the sequence.
        String[] finales = {"Parece que el muñeco de voodoo surje el efecto deseado.", "¡Tiene muy mala cara!.",
                "Parece que ni muerto se calla"};
        for (String fin : finales) {
            pulsar(a, R.id.item1);
            assertEquals(fin, texto(a, R.id.tvContenido));
            assertFalse(a.findViewById(R.id.btOk).isEnabled());
        }
        // The fourth tap ends the sequence in the outside scene, enables OK again and leaves the
        // doll in slot 1.
        pulsar(a, R.id.item1);
        assertEquals("El exterior del edificio te muestra un paisaje distinto al que acustumbras ver.", texto(a, R.id.tvContenido));
        assertTrue(a.findViewById(R.id.btOk).isEnabled());
        assertEquals("voodoo", item(a, R.id.item1));
    }

    @Test
    public void jugarHastaElFinal() {
        principalJugar a = empezar(SALA0).get();
        String[][] pasos = {
                {"coger patito", "Estás en lo que parece una habitación"},
                {"ir a la izquierda", "Ante tí, una pila de libros"},
                {"coger libro", "Ante tí, una pila de libros"},
                {"ir a la derecha", "Con el pato en tu poder"},
                {"ir a la derecha", "Una rara pieza de vidrio"},
                {"romper vidrio", "El vidrio ya no te impide el paso"},
                {"ir arriba", "Una lúgubre habitación"},
                {"prometo", "Hábilmente le has engañado"},
                {"ir atrás", "El vidrio ya no te impide el paso"},
                {"ir a la izquierda", "Con el pato en tu poder"},
                {"ir arriba", "Un paso estrecho conduce hasta una puerta"},
                {"ir arriba", "Una cerradura que no habías visto jamás"},
                {"romper puerta", "La puerta está hecha pedazos"},
                {"ir arriba", "Un estrecho pasillo se extiende"},
                {"ir arriba", "Un joven de mirada inquieta"},
                {"dar pato", "A Agapito le ha gustado el patito"},
                {"golpear", "El joven Agapito yace"},
                {"ir arriba", "En la pared pone ASCENSOR"},
                {"tocar luz", "Al abrirse las puertas"},
                {"ir arriba", "Sin previo aviso"},
                {"ir arriba", "..."},
                {"coger bigote", "..."},
        };
        for (String[] paso : pasos) {
            orden(a, paso[0]);
            assertTrue(paso[0] + ": " + texto(a, R.id.tvContenido), texto(a, R.id.tvContenido).startsWith(paso[1]));
        }
        // The duck was given away, so the moustache took its slot.
        assertEquals("bigote", item(a, R.id.item1));
        assertEquals("libro", item(a, R.id.item2));
        assertEquals("voodoo", item(a, R.id.item3));
        // Mixes the moustache in slot 1 with the doll in slot 3; the four taps on slot 1 then run
        // the three lines and the outside scene, as in inventario.
        pulsar(a, R.id.item1);
        pulsar(a, R.id.item3);
        for (int i = 0; i < 4; i++) {
            pulsar(a, R.id.item1);
        }
        // Two more steps up and a free-text command reach the last scene.
        orden(a, "ir arriba");
        orden(a, "ir arriba");
        orden(a, "ir al país de la fruta");
        assertEquals("Puedes apoyar el proyecto en: http://proyecto.example/apoyo/", texto(a, R.id.tvContenido));
    }

    @Test
    public void tocarElTumultoEnLaSalaInicial() {
        principalJugar a = empezar(SALA0).get();
        View visor = a.findViewById(R.id.ivVisor);
        pulsar(a, R.id.btOjo);
        // Taps at (100, 150) and (300, 300) hit nothing in this scene and add nothing; (300, 150)
        // appends " tumulto" after the prefilled "mirar ", hence the two spaces.
        tocar(visor, 100, 150);
        tocar(visor, 300, 300);
        assertEquals("mirar ", texto(a, R.id.etComandos));
        tocar(visor, 300, 150);
        assertEquals("mirar  tumulto", texto(a, R.id.etComandos));
        pulsar(a, R.id.btOk);
        assertEquals("No hay nada que te llame la atención salvo un gracioso patito de goma con curiosos ropajes",
                texto(a, R.id.tvInteractuar));
    }

    @Test
    public void menuConAjustes() {
        principalJugar a = empezar(SALA0).get();
        // Idling first lets pending posted work run before the action bar's views are searched.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = menuDeLaBarra(a.getWindow().getDecorView());
        MenuItem ajustes = menu.findItem(R.id.action_settings);
        assertEquals("Ajustes", ajustes.getTitle().toString());
        // performIdentifierAction returns true when the item's action was handled.
        assertTrue(menu.performIdentifierAction(R.id.action_settings, 0));
    }

    /**
     * Depth-first search of the view tree for the first ActionMenuView, the view that shows the
     * action bar's menu; returns null when there is none.
     */
    static Menu menuDeLaBarra(View v) {
        if (v instanceof ActionMenuView) {
            return ((ActionMenuView) v).getMenu();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Menu menu = menuDeLaBarra(((ViewGroup) v).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        return null;
    }
}
