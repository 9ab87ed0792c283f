package proyect.apocalipsyshembra1;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start example, not a test: it runs the app under Robolectric from the manifest's launcher, as
 * Android starts it, and plays the steps of -Dpasos, separated by ";", or the lines of the file
 * that -Dpasos names. After each step it prints what the screen shows. Steps:
 * "boton ID [X Y]" taps the view with that id where it is shown (at its centre, or at X, Y),
 * "boton atras" presses the phone's back key, "boton inicio" its home key and a return to the
 * game, "esperar S" lets S seconds of real time pass, and anything else is typed into the command
 * box and sent with OK.
 * Robolectric stands for the phone here, and motorDeSonido() for its media engine.
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    private final Deque<ActivityController<? extends Activity>> pantallas = new ArrayDeque<>();
    private int avisos = 0;

    @Test
    public void jugar() throws Exception {
        principalJugarTest.motorDeSonido();
        String pasos = System.getProperty("pasos", "");
        List<String> lista = new File(pasos).isFile() ? Files.readAllLines(new File(pasos).toPath())
                : Arrays.asList(pasos.split(";"));
        abrir(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        for (String paso : lista) {
            paso = paso.trim();
            if (paso.isEmpty()) {
                continue;
            }
            Activity a = pantallas.peek().get();
            String[] partes = paso.split(" +");
            if (partes[0].equals("esperar")) {
                long fin = System.currentTimeMillis() + (long) (Double.parseDouble(partes[1]) * 1000);
                while (System.currentTimeMillis() < fin) {
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                }
            } else if (paso.equals("boton atras")) {
                a.onBackPressed();
            } else if (paso.equals("boton inicio")) {
                pantallas.peek().pause().stop();
                pantallas.peek().restart().resume();
            } else if (partes[0].equals("boton")) {
                View v = a.findViewById(a.getResources().getIdentifier(partes[1], "id", a.getPackageName()));
                if (v == null || !v.isShown()) {
                    System.out.println("(" + partes[1] + " no está en la pantalla)");
                } else {
                    float x = partes.length > 3 ? Float.parseFloat(partes[2]) : v.getWidth() / 2f;
                    float y = partes.length > 3 ? Float.parseFloat(partes[3]) : v.getHeight() / 2f;
                    principalJugarTest.tocar(v, x, y);
                }
            } else {
                ((TextView) a.findViewById(R.id.etComandos)).setText(paso);
                a.findViewById(R.id.btOk).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // The host's part: it opens the screen that was asked for and closes the one that ended.
            Intent siguiente = shadowOf(a).getNextStartedActivity();
            if (siguiente != null) {
                pantallas.peek().pause().stop();
                abrir(siguiente);
            } else if (a.isFinishing()) {
                pantallas.pop().pause().stop().destroy();
                pantallas.peek().restart().resume();
            }
            mostrar(paso);
        }
    }

    private void abrir(Intent intent) throws Exception {
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        pantallas.push(Robolectric.buildActivity(clase, intent).setup());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void mostrar(String paso) {
        Activity a = pantallas.peek().get();
        System.out.println("> " + paso + "   [" + a.getClass().getSimpleName() + "]");
        if (a instanceof principalJugar) {
            principalJugar juego = (principalJugar) a;
            System.out.println("  contenido:   " + principalJugarTest.texto(juego, R.id.tvContenido));
            System.out.println("  interactuar: " + principalJugarTest.texto(juego, R.id.tvInteractuar));
            int[] items = {R.id.item1, R.id.item2, R.id.item3};
            StringBuilder inventario = new StringBuilder();
            for (int i = 0; i < items.length; i++) {
                String item = principalJugarTest.item(juego, items[i]);
                if (!item.isEmpty()) {
                    inventario.append(" ").append(i + 1).append(":").append(item);
                }
            }
            System.out.println("  inventario: " + inventario);
        }
        if (ShadowToast.shownToastCount() > avisos) {
            avisos = ShadowToast.shownToastCount();
            System.out.println("  aviso:       " + ShadowToast.getTextOfLatestToast());
        }
    }
}
