/*
 * Runs a Spanish text adventure on one Android screen: first a timed intro slideshow, then a
 * room-by-room game driven by typed commands. A Timer posts intro ticks to the UI thread. Tick 17
 * or the first Salir press hands over to comenzarJuego(), which draws the room held in posicion
 * and plays its voice clip. ordenes() matches the command text against the synonym table in com
 * for the current posicion, changes posicion and the item flags, and calls comenzarJuego() again.
 * The inventory slots, the single shared effect player and the flags written by guardarPartida()
 * on every pause are state that all these paths share.
 */
package proyect.apocalipsyshembra1;

import android.content.Context;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.OutputStreamWriter;
import java.util.Timer;
import java.util.TimerTask;

public class principalJugar extends ActionBarActivity {


    /**
     * tvContenido holds the scene narration. tvInteractuar holds replies to commands and spoken
     * lines, and ordenes() clears it before handling each command.
     */
    private TextView tvContenido, tvInteractuar;
    /**
     * ivVisor shows the scene picture; once play starts it also reports taps through the listener
     * set in obtener_Coordenadas().
     */
    private ImageView ivVisor;
    /**
     * t drives the intro. onPause() cancels it and sets it to null, and onResume() reads null as
     * the cue to start a new one while the intro is unfinished.
     */
    private Timer t, tImg;
    /**
     * Kept so that tick 17 and salir() can cancel the intro. A cancelled TimerTask cannot be
     * scheduled again, so onResume() builds a fresh one.
     */
    private MyTimerTask myTimerTask;
    private TimerTask tt;
    private final int interval = 3000;
    /**
     * contador counts intro ticks; 1 to 17 show scenes. contaClick starts at 1, so the first press
     * in salir() brings it to 2, the only value that skips the intro; later presses leave the game.
     * Tick 17 sets it to 2 too.
     */
    private int contador = 0, iAlpha=0,contaClick = 1;
    /**
     * Scratch string: each intro tick and each room writes its text here before copying it into
     * tvContenido.
     */
    private String contenido ="";
    private OutputStreamWriter salvar; // Para guardar la partida.
    private BufferedReader leer;// Para cargar la partida.
    /**
     * Play controls. All but btSalir stay invisible during the intro; room 21 disables all but
     * btSalir, and the fourth use of the mix enables them again.
     */
    private Button btOk,btSalir,btUp,btDw,btLf,btRg,btOjo,btMano,btSalidas;
    /**
     * The command box. The arrows and the shortcut buttons write into it, ordenes() reads it, and
     * every ordenes() call empties it at the end.
     */
    private EditText etComandos;
    /**
     * Copy of the command text for the current ordenes() call. Each room block sets it to an empty
     * string when done, so a block reached after a room change sees no command.
     */
    private String ordenes;
    /**
     * Rooms 5 to 8 replace rooms 0 to 3 once the duck, the book, the glass and the door have been
     * dealt with; 777 and 888 are the cage room before and after the doll, and 999 is the closing
     * screen.
     */
    private int posicion = 0; // Posicion del jugador dentro de la aventura
    /**
     * Indices 27 and 46 to 49 stay null, and no match in ordenes() reads them.
     */
    private String[] com = new String[50];// guardara una lista de sinonimos de la orden enviada para futuras comprobaciones
    /**
     * reproMusica loops in the background. reproSonido is the one effect and voice player that
     * every sound method shares; each releases the previous clip before creating the next, so a
     * new clip cuts off the last one.
     */
    private MediaPlayer reproMusica,reproSonido;
    /**
     * fadeIn is one Animation object shared by every view; it is reset before each start so that
     * it replays from its beginning.
     */
    private Animation fadeIn, fadeOut;
    /**
     * Three inventory slots. cargarInventario() fills them in the order 1, 2, 3, and
     * seleccinarItem1 to seleccinarItem3 handle taps on them.
     */
    private ImageButton item1,item2,item3;
    /**
     * vidrio turns true when the glass is broken and sends the right exit of room 0 or 5 to room
     * 7; vodoo turns true when the caged man hands over the doll.
     */
    private boolean vidrio = false,vodoo = false;
    /**
     * Coordinates of the last finger lift on the picture, kept as strings and parsed on every
     * touch event. The starting "0" lies outside the pile area, so no touch adds text before the
     * first lift.
     */
    private String x = "0",y = "0";
    /**
     * patito means the duck is carried and goes false when it is given away. patito2 stays true
     * once the duck is taken and sends every way back to the first room to room 5. libro and
     * romperPuerta turn true with the book and with the broken door.
     */
    private boolean patito = false,patito2 = false, libro = false,romperPuerta = false;
    /**
     * True while the matching slot shows an item; cargarInventario() puts a new item in the lowest
     * slot whose flag is false.
     */
    boolean ocupado1 = false,ocupado2 = false,ocupado3 = false;
    /**
     * Set once an item has been placed in a slot, so later cargarInventario() calls skip that item
     * even while its own flag stays true.
     */
    boolean compPatito = false, compLibro = false, comBigote = false,comVodoo = false, comMezcla = false;
    /**
     * Name of the item in each slot, compared by seleccinarItem1 to 3. Hiding a slot frees it but
     * leaves the name until another item is placed there.
     */
    String i1 = "",i2 = "",i3 = "";
    /**
     * Fields of the "variables" extra split on ';'. Index 0 is posicion, and 1 to 10 are the flags
     * in the order variablesJuego() writes them.
     */
    private String [] dividirVar;
    /**
     * Dialogue steps: contAgapito stops at 1 after the greeting, and contGalacho runs from 0 to 14
     * and then wraps to 0.
     */
    private int contAgapito = 0, contGalacho = 0;
    /**
     * golpeAgapito sends the forward exit of room 8 to 14. bigote turns true when the moustache
     * hair is taken. noEntiendo is set by a room block whose branches all failed, and it decides
     * whether the "no te entiendo" reply shows.
     */
    private boolean golpeAgapito = false, llamarAscensor = false, bigote = false, noEntiendo = false;
    /**
     * Counts the commands since comenzarJuego() last ran; while it is 0 the "no te entiendo" reply
     * is held back at the end of ordenes().
     */
    private int cont = 0;
    /**
     * combinarBigote and combinarVodoo record which half of the mix has been tapped since the last
     * command. vodooBigote asks cargarInventario() to swap both halves for the mixed item.
     */
    private boolean combinarBigote = false, combinarVodoo=false, vodooBigote = false;
    /**
     * mataGalacho picks the next death clip, and mataGalachoCont picks the next stage of using the
     * mix. contSalidas, contMirar and contCoger cycle the shortcut buttons' texts. contAyuda,
     * contEco and contFruta pick the next tip, echo clip and fruit clip.
     */
    private int mataGalacho = 0,mataGalachoCont = 0,contSalidas = 0, contMirar = 0, contCoger = 0, contAyuda = 0,contEco = 0,contFruta = 0;

    //Inicialización de todo lo necesario para que todo funcione.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal_jugar);

        // Objetos de la pantalla para que funcionen
        ivVisor = (ImageView) findViewById(R.id.ivVisor);
        tvContenido = (TextView) findViewById(R.id.tvContenido);
        tvInteractuar = (TextView) findViewById(R.id.tvInteractuar);
        btOk = (Button) findViewById(R.id.btOk);
        btSalir = (Button) findViewById(R.id.btSalir);
        etComandos = (EditText) findViewById(R.id.etComandos);
        btUp = (Button) findViewById(R.id.btUp);
        btDw = (Button) findViewById(R.id.btDw);
        btLf = (Button) findViewById(R.id.btLf);
        btRg = (Button) findViewById(R.id.btRg);
        btOjo = (Button) findViewById(R.id.btOjo);
        btMano = (Button) findViewById(R.id.btMano);
        btSalidas = (Button) findViewById(R.id.btSalidas);

        // Play controls stay hidden until the intro ends or a loaded game starts. The intro shows
        // only the picture and the narration, plus btSalir from tick 2.
        etComandos.setVisibility(View.INVISIBLE);
        btSalir.setVisibility(View.INVISIBLE);
        btOk.setVisibility(View.INVISIBLE);
        btUp.setVisibility(View.INVISIBLE);
        btDw.setVisibility(View.INVISIBLE);
        btLf.setVisibility(View.INVISIBLE);
        btRg.setVisibility(View.INVISIBLE);
        btMano.setVisibility(View.INVISIBLE);
        btOjo.setVisibility(View.INVISIBLE);
        btSalidas.setVisibility(View.INVISIBLE);


        // Componente del inventario.
        item1 = (ImageButton) findViewById(R.id.item1);
        item2 = (ImageButton) findViewById(R.id.item2);
        item3 = (ImageButton) findViewById(R.id.item3);

        // Array con todas las variables donde se almacena la partida o una nueva.
        Bundle bundle = this.getIntent().getExtras();
        // The caller has to pass "variables". An empty first field marks a new game; any other
        // value is a save whose first field is a room number.
        dividirVar = bundle.getString("variables").split(";");

        // Guardamos las animciones de AlfaIn y AlfaOut.
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.alphaout);

        //Inicializar todo con lo necesario de cada momento, si es nueva partida o cargada.
        musicaFondo(); // Música del juego
        fadeIn.reset();


        // Condicionante para saber como inicializar todos los elementos de la apliación.
        if (dividirVar[0].equals("")){
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he1));
            ivVisor.startAnimation(fadeIn);
            t = new Timer();
            myTimerTask = new MyTimerTask();
            // The first tick comes after 2 s and then one every 6 s. Tick 17, which starts play,
            // arrives 2 + 16 × 6 = 98 s after the screen opens unless the intro is skipped or
            // paused.
            t.schedule(myTimerTask, 2000, 6000);
        } else {
            // A first field that is not a whole number makes parseInt throw NumberFormatException,
            // and onCreate stops there.
            posicion = Integer.parseInt(dividirVar[0]); // Define la posicion del jugador basandose en el contenido.
            etComandos.setVisibility(View.VISIBLE);
            btOk.setVisibility(View.VISIBLE);
            fadeIn.reset();
            etComandos.startAnimation(fadeIn);
            fadeIn.reset();
            btOk.startAnimation(fadeIn);

            // comenzarJuego() reads only posicion, so it can run before the flags are loaded.
            // cargarInventario() reads the flags, so it has to follow cargarVariables().
            comenzarJuego();

            fadeIn.reset();
            btSalir.startAnimation(fadeIn);
            btSalir.setText("Salir");

            btUp.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btUp.setAnimation(fadeIn);

            btDw.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btDw.setAnimation(fadeIn);

            btLf.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btLf.setAnimation(fadeIn);

            btRg.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btRg.setAnimation(fadeIn);

            btMano.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btMano.setAnimation(fadeIn);

            btOjo.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btOjo.setAnimation(fadeIn);

            btSalidas.setVisibility(View.VISIBLE);
            fadeIn.reset();
            btSalidas.setAnimation(fadeIn);

            cargarVariables();
            cargarInventario();
        }


    }

    // Intro: cada tick del temporizador avanza una escena.
    class MyTimerTask extends TimerTask {
        /**
         * Runs on the Timer's own thread. The counter is bumped there, and every view change is
         * posted to the UI thread, because Android only allows views to be touched on that thread.
         */
        public void run() {
            contador++;
            runOnUiThread(new Runnable() {
                public void run() {
                    // sonido() reads the same contador, so each scene's text and its narration
                    // clip change on the same tick.
                    sonido();
                    // Each value from 1 to 17 has its own block. Ticks 3, 4, 6, 7, 9, 11 and 16
                    // change only the text and keep the previous picture.
                    if (contador == 1) {
                        contenido = "Año 949 - Pueblo bárbaro de Selandia...";
                        tvContenido.setText(contenido);
                        tvContenido.setTypeface(Typeface.create("impact",12));

                        // Shown only on the first tick, while the picture is the only thing on
                        // screen.
                        Toast.makeText(getApplicationContext(),"Haz click en la imagen para saltar la intro",Toast.LENGTH_LONG).show();

                    }
                    if (contador == 2) {

                        // btSalir appears from tick 2, faded in with the shared animation.
                        btSalir.setVisibility(View.VISIBLE);
                        fadeIn.reset();

                        btSalir.startAnimation(fadeIn);

                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he2));
                        fadeIn.reset();

                        ivVisor.startAnimation(fadeIn);
                        contenido = "Cuando Baruk salió aquella fría noche de su cabaña... ";
                        tvContenido.setText(contenido);
                        tvContenido.setTypeface(Typeface.create("monospace",8));
                    }
                    if (contador == 3) {
                        contenido = "no estaba preparado para lo que estaba apunto de acontecer...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 4) {
                        // Html.fromHtml turns "<br />" into a line break, and the string
                        // concatenation keeps it as a newline character.
                        contenido = "Algo en la lejanía llamó la atención de Baruk." + Html.fromHtml("<br />") +
                                "Un resplandor iluminaba la arboleda.";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 5) {
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he3));
                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "Al acercarse, Baruk no sabía lo que contemplaban sus ojos, aunque presentía que era peligroso... ";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 6) {
                        contenido = "pero si hay algo que un vikingo tiene más grande que su hacha es su temeridad...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 7) {
                        contenido = "...y tal vez su estupidez...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 8) {
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he4));
                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "Baruk fue a enfrentarse contra el malvado destello";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 9) {
                        contenido = "Baruk rugió con ira...";
                        tvContenido.setText(contenido);
                        contenido = "Baruk dice: ¡¡¡BAAAARUKKK!!!";
                        // Baruk's shout goes to tvInteractuar and stays there until tick 10 clears
                        // it.
                        tvInteractuar.setText(contenido);
                        tvInteractuar.setTypeface(Typeface.create("impact",8));
                    }
                    if (contador == 10) {
                        tvInteractuar.setText("");
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he5));
                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "pero para sorpresa de Baruk una extraña fuerza desde el interior...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 11) {
                        contenido = "lo arrastraba sin que éste pudiera hacer nada...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 12) {
                        // Tick 12 swaps in a black picture without the fade, so the screen goes
                        // dark at once.
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.negro));
                        contenido = "Todo se tornó oscuro, pareció pasar una eternidad...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 13) {
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he6));

                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "La sacudida fue terrible y Baruk cayó.";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 14) {
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he7));
                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "Cuando recuperó la consciencia, Baruk no reconocía nada a su alrededor";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 15) {
                        ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he8));
                        fadeIn.reset();
                        ivVisor.startAnimation(fadeIn);
                        contenido = "ni por qué motivo había llegado hasta allí...";
                        tvContenido.setText(contenido);
                    }
                    if (contador == 16) {
                        contenido = "pero estaba dispuesto a averiguarlo.";
                        tvContenido.setText(contenido);
                    }
                    // Tick 17 ends the intro, 98 s after the start when nothing paused it. It
                    // mirrors the first branch of salir(), except that sonido() has already
                    // released the last clip on this tick, so no pausarSonido() call is needed.
                    if (contador == 17){
                        try {
                            // Stops the remaining ticks and the Timer's thread. Any exception is
                            // only printed, and the game setup below runs either way.
                            myTimerTask.cancel();
                            t.cancel();

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // Every path out of the intro enters the game at room 0, whatever posicion
                        // held before. contaClick goes to 2 as after a skip, so Salir now leaves.
                        posicion = 0;
                        contaClick = 2;
                        // The command box and the controls become visible here, each faded in with
                        // the shared animation.
                        etComandos.setVisibility(View.VISIBLE);
                        btOk.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        etComandos.startAnimation(fadeIn);
                        fadeIn.reset();
                        btOk.startAnimation(fadeIn);
                        fadeIn.reset();
                        btSalir.startAnimation(fadeIn);
                        btSalir.setText("Salir");
                        btUp.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btUp.setAnimation(fadeIn);
                        btDw.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btDw.setAnimation(fadeIn);
                        btLf.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btLf.setAnimation(fadeIn);
                        btRg.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btRg.setAnimation(fadeIn);
                        btMano.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btMano.setAnimation(fadeIn);
                        btOjo.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btOjo.setAnimation(fadeIn);
                        btSalidas.setVisibility(View.VISIBLE);
                        fadeIn.reset();
                        btSalidas.setAnimation(fadeIn);
                        // comenzarJuego() draws room 0, starts its voice clip and installs the
                        // picture's touch listener.
                        comenzarJuego();
                    }

                }
            });
        }
    }

    //Lista de sonidos y música de fondo.
    //Musica de fondo
    public void musicaFondo() {
        // Any earlier player is released before a new one is made, since this runs from onCreate()
        // and again from every onResume().
        if (reproMusica != null) {
            reproMusica.release();
        }
        // Each call starts the loop from its beginning, so coming back to the screen restarts the
        // music.
        reproMusica = MediaPlayer.create(this, R.raw.loop4);
        reproMusica.setLooping(true); // Repetir en el bucle
        reproMusica.setVolume(20, 50);
        reproMusica.start();
    }

    public void sonido() {
        // Intro narration: ticks 2 to 16 each start one clip, intro1 to intro15. Other tick values
        // play nothing. Each tick first releases the clip still held.
        if (reproSonido != null) {
            reproSonido.release();
        }
        if (contador == 2) {
            reproSonido = MediaPlayer.create(this, R.raw.intro1);
            reproSonido.start();
        }
        if (contador == 3) {
            reproSonido = MediaPlayer.create(this, R.raw.intro2);
            reproSonido.start();
        }
        if (contador == 4) {
            reproSonido = MediaPlayer.create(this, R.raw.intro3);
            reproSonido.start();
        }
        if (contador == 5) {
            reproSonido = MediaPlayer.create(this, R.raw.intro4);
            reproSonido.start();
        }
        if (contador == 6) {
            reproSonido = MediaPlayer.create(this, R.raw.intro5);
            reproSonido.start();
        }
        if (contador == 7) {
            reproSonido = MediaPlayer.create(this, R.raw.intro6);
            reproSonido.start();
        }
        if (contador == 8) {
            reproSonido = MediaPlayer.create(this, R.raw.intro7);
            reproSonido.start();
        }
        if (contador == 9) {
            reproSonido = MediaPlayer.create(this, R.raw.intro8);
            reproSonido.start();
        }
        if (contador == 10) {
            reproSonido = MediaPlayer.create(this, R.raw.intro9);
            reproSonido.start();
        }
        if (contador == 11) {
            reproSonido = MediaPlayer.create(this, R.raw.intro10);
            reproSonido.start();
        }
        if (contador == 12) {
            reproSonido = MediaPlayer.create(this, R.raw.intro11);
            reproSonido.start();
        }
        if (contador == 13) {
            reproSonido = MediaPlayer.create(this, R.raw.intro12);
            reproSonido.start();
        }
        if (contador == 14) {
            reproSonido = MediaPlayer.create(this, R.raw.intro13);
            reproSonido.start();
        }
        if (contador == 15) {
            reproSonido = MediaPlayer.create(this, R.raw.intro14);
            reproSonido.start();
        }
        if (contador == 16) {
            reproSonido = MediaPlayer.create(this, R.raw.intro15);
            reproSonido.start();
        }
    }

    // Sonido al romper el vidrio.
    public void vidrioSound(){
        // Called right after comenzarJuego() has moved to room 7, so releasing here cuts off that
        // room's voice clip in favour of the breaking glass.
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.vidrio);
        reproSonido.start();
    }

    // Sonido al romper la puerta.
    public void rompePuertaSound(){
        // Used both for breaking the door and for hitting Agapito, each time right after the room
        // change, so it replaces the new room's voice.
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.rompepuerta);
        reproSonido.start();
    }

    // Sonido de Agapito al no pasarse.
    public void agapitoNoSePasa(){
        // Played when the player tries to walk past the young man in room 10.
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.agapitonosepasa);
        reproSonido.start();
    }

    // Sonido de conversación con Agapito.
    public void agapitoHablar(){
        if (reproSonido != null) {
            reproSonido.release();
        }

        // The greeting plays only on the first talk. contAgapito stays at 1 after that, so every
        // later talk plays the closing line.
        if (contAgapito == 0) {
            reproSonido = MediaPlayer.create(this, R.raw.agapitosaludo);
            reproSonido.start();
            contAgapito++;
        } else {
            reproSonido = MediaPlayer.create(this, R.raw.agapitofin);
            reproSonido.start();

        }



    }


    // Sonido de conversación Galacho.
    public void galachoHablar(){
        if (reproSonido != null) {
            reproSonido.release();
        }

        // Steps through clips g0 to g14, one per call, and then wraps: after g14 the next call
        // plays g0. comenzarJuego() calls this on entering each of rooms 17 to 20, so walking
        // forward and back keeps the dialogue moving on rather than repeating it.
        if (contGalacho == 0) {
            reproSonido = MediaPlayer.create(this, R.raw.g0);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 1) {
            reproSonido = MediaPlayer.create(this, R.raw.g1);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 2) {
            reproSonido = MediaPlayer.create(this, R.raw.g2);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 3) {
            reproSonido = MediaPlayer.create(this, R.raw.g3);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 4) {
            reproSonido = MediaPlayer.create(this, R.raw.g4);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 5) {
            reproSonido = MediaPlayer.create(this, R.raw.g5);
            reproSonido.start();
            contGalacho++;
        } else if (contGalacho == 6) {
            reproSonido = MediaPlayer.create(this, R.raw.g6);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 7) {
            reproSonido = MediaPlayer.create(this, R.raw.g7);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 8) {
            reproSonido = MediaPlayer.create(this, R.raw.g8);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 9) {
            reproSonido = MediaPlayer.create(this, R.raw.g9);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 10) {
            reproSonido = MediaPlayer.create(this, R.raw.g10);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 11) {
            reproSonido = MediaPlayer.create(this, R.raw.g11);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 12) {
            reproSonido = MediaPlayer.create(this, R.raw.g12);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 13) {
            reproSonido = MediaPlayer.create(this, R.raw.g13);
            reproSonido.start();
            contGalacho++;
        }else if (contGalacho == 14) {
            reproSonido = MediaPlayer.create(this, R.raw.g14);
            reproSonido.start();
            contGalacho = 0;

        }
    }

    // Muerte Galacho, sonido.
    public void muerteGalacho(){
        if (reproSonido != null) {
            reproSonido.release();
        }

        // Stages 0, 1 and 2 play one clip each for rooms 21, 22 and 23. From stage 3 on, a call
        // only releases the previous clip and plays nothing, since mataGalacho is never reset.
        if (mataGalacho == 0) {
            reproSonido = MediaPlayer.create(this, R.raw.gx2);
            reproSonido.start();
            mataGalacho++;

        } else if (mataGalacho == 1) {
            reproSonido = MediaPlayer.create(this, R.raw.gx3);
            reproSonido.start();
            mataGalacho++;
        } else if (mataGalacho == 2) {
            reproSonido = MediaPlayer.create(this, R.raw.gx5);
            reproSonido.start();
            mataGalacho++;
        }
    }


    /**
     * comenzarJuego() starts this for room 11 after voces(), so it replaces that room's voice
     * clip.
     */
    public void agapitoPatito(){
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.agapitopatito);
        reproSonido.start();
    }

    /**
     * Played when a hit is dodged in rooms 16 to 20.
     */
    public void pegarGalaxo(){
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.pegargalaxo);
        reproSonido.start();
    }

    // Acción de cogerBigote.
    public void cogerBigote(){
        // Played when the moustache hair is taken in rooms 18 to 20.
        if (reproSonido != null) {
            reproSonido.release();
        }
        reproSonido = MediaPlayer.create(this, R.raw.bigote);
        reproSonido.start();
    }

    public void gritar(){
        if (reproSonido != null) {
            reproSonido.release();
        }
        // Three echo clips in turn: contEco goes 0, 1, 2 and back to 0, so the fourth shout
        // repeats the first.
        if (contEco == 0) {
        reproSonido = MediaPlayer.create(this, R.raw.eco1);
        reproSonido.start();
            contEco++;
        } else if (contEco == 1){
            reproSonido = MediaPlayer.create(this, R.raw.eco2);
            reproSonido.start();
            contEco++;
        } else if (contEco == 2){
            reproSonido = MediaPlayer.create(this, R.raw.eco3);
            reproSonido.start();
            contEco = 0;
        }
    }

    // ***************************************************************************
    // Zona de comian's de Fruta.
    // Zona de comian's de Fruta.
    // Zona de comian's de Fruta.

    public void frutaSound(){
        if (reproSonido != null) {
            reproSonido.release();
        }
        // Callers set contFruta before calling. 0 plays the faint call and stays; 1 plays the
        // louder call and moves to 2; 2 and 3 alternate the two greeting clips; 4 plays the song
        // and stays. Example: entering room 26 sets 1, plays the louder call and leaves 2, so the
        // first talk plays frutahola and sets 3, and the second plays frutasaludo and sets 2.
        if (contFruta == 0){
            reproSonido = MediaPlayer.create(this, R.raw.damefrutaflojo1);
            reproSonido.start();
        } else if (contFruta == 1){
            reproSonido = MediaPlayer.create(this, R.raw.damefruta1);
            reproSonido.start();
            contFruta = 2;
        }else if (contFruta == 2){
            reproSonido = MediaPlayer.create(this, R.raw.frutahola);
            reproSonido.start();
            contFruta = 3;
        }else if (contFruta == 3) {
            reproSonido = MediaPlayer.create(this, R.raw.frutasaludo);
            reproSonido.start();
            contFruta = 2;
        }else if (contFruta == 4) {
            reproSonido = MediaPlayer.create(this, R.raw.frutacancion);
            reproSonido.start();

        }
    }


    // Para en silencio los sonidos;
    public void pausarSonido(){
        // Used by salir() before play starts and by onDestroy().
        if(reproSonido != null){
            reproSonido.release();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_principal_jugar, menu);
        return true;
    }

    @Override
    protected void onPause() {

        // Releases the music, saves the game and stops any running intro; onResume() brings back
        // the music and, when it applies, the intro.
        super.onPause();
        if (reproMusica != null){
            reproMusica.release();
        }
        // Runs on every pause: during the intro, when it writes room 0 with every flag false, and
        // after finish() from salir().
        guardarPartida();
        // The intro timer stops here, and onResume() starts it again at the next tick.
        if (t != null) {
            t.cancel();
            t = null;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // musicaFondo() makes a fresh looping player, because onPause() released the last one.
        musicaFondo();
        // An intro stopped by onPause() goes on from its next tick. contaClick stays 1 only until
        // the intro ends, and a loaded game has no intro.
        if (t == null && contaClick == 1 && dividirVar[0].equals("")) {
            t = new Timer();
            myTimerTask = new MyTimerTask();
            t.schedule(myTimerTask, 2000, 6000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The effect or narration clip still held ends with the screen.
        pausarSonido();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings item is consumed and does nothing; any other item goes to the superclass.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void guardarPartida() { // Guarda la partida.
        // Overwrites baruk.txt in the app's private storage with the text of variablesJuego(). A
        // failure is only logged, so play goes on without a save.
        try {
            salvar = new OutputStreamWriter(openFileOutput("baruk.txt", Context.MODE_PRIVATE));
            salvar.write(variablesJuego());
            salvar.close();
        } catch (Exception e) {
            Log.e("Ficheros", "Error al guardar la partida");

        }

    }

    // Los textos.

    private void comenzarJuego(){//Escribe y selecciona imagen en el principio.

    // voces() releases the last clip and starts the new room's voice. For rooms 11 and 17 to 23,
    // the sound methods called further down replace it.
    voces();
    // The picture's touch listener exists only once the game is under way, so that during the
    // intro a tap on the picture still reaches salir().
    obtener_Coordenadas();

        // One independent check per room. A value with no check here leaves the picture and the
        // text as they were. Each redraw restarts the fade before the new picture is set.
        if (posicion == 0) {
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he9pato));
            contenido = "Estás en lo que parece una habitación, un tumulto de cosas sin sentido la abarrotan.";

            tvContenido.setText(contenido);
        }

        if (posicion == 1){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he10libro));
            contenido = "Ante tí, una pila de libros bien ordenados en una pequeña estantería.";

            tvContenido.setText(contenido);
        }

        if (posicion == 2){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he11));
            contenido = "Una rara pieza de vidrio, totalmente transparente te impide el paso.";

            tvContenido.setText(contenido);
        }

        if (posicion == 3){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he12));
            contenido = "Un paso estrecho conduce hasta una puerta.";

            tvContenido.setText(contenido);
        }

        if (posicion == 4){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he13));
            contenido = "Una cerradura que no habías visto jamás mantiene la puerta cerrada.";

            tvContenido.setText(contenido);
        }

        // Room 5 is room 0 after the duck is taken; ordenes() handles both with the same block.
        if (posicion == 5){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he9));
            contenido = "Con el pato en tu poder esta habitación solo te parece un desorden sin interés alguno.";

            tvContenido.setText(contenido);
        }

        // Room 6 is the bookshelf after the book is taken; it shares its command block with room
        // 1.
        if (posicion == 6){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he10));
            contenido = "Sin duda has elegido el mejor libro de la colección.";

            tvContenido.setText(contenido);
        }

        // Reached by breaking the glass in room 2, or by walking right from room 0 or 5 once
        // vidrio is set.
        if (posicion == 7){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he11vidrio));
            contenido = "El vidrio ya no te impide el paso...";

            tvContenido.setText(contenido);
        }

        // Reached by breaking the door in room 4, or by walking forward from room 0 or 5 once
        // romperPuerta is set.
        if (posicion == 8){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he12puerta));
            contenido = "La puerta está hecha pedazos...";

            tvContenido.setText(contenido);
        }

        if (posicion == 9){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he14));
            contenido = "Un estrecho pasillo se extiende ante tí, a la lejanía una oscura figura observa...";

            tvContenido.setText(contenido);
        }

        if (posicion == 10){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he15));
            contenido = "Un joven de mirada inquieta te impide seguir avanzando.";

            tvContenido.setText(contenido);
        }

        if (posicion == 11){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he16));
            contenido = "A Agapito le ha gustado el patito.";

            tvContenido.setText(contenido);
            agapitoPatito();
        }

        // Room 12 is entered by hitting the distracted young man in room 11.
        if (posicion == 12){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he17));
            contenido = "El joven Agapito yace tras el ataque a traición de Baruk. Para ser vikingo estás hecha una maricona...";

            tvContenido.setText(contenido);
        }


        // Room 14 is the corridor after the young man was beaten; forward from room 8 and back
        // from room 12 both lead here.
        if (posicion == 14){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he18));
            contenido = "Frente a tí el estrecho pasillo, esta vez podemos observar el cuerpo inerte de Agapito en el frío suelo.";

            tvContenido.setText(contenido);
        }

        // 777 is entered forward from room 7 and 888 by promising; ordenes() handles both with one
        // block.
        if (posicion == 777){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he11jaula));
            contenido = "Una lúgubre habitación con un hombre enjaulado que te observa.";

            tvContenido.setText(contenido);
        }

        if (posicion == 888){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he11jaula2));
            contenido = "Hábilmente le has engañado para que te entregue el muñeco de vodoo.";

            tvContenido.setText(contenido);
        }

        // Especial Galacho.

        if (posicion == 15){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he19));
            contenido = "En la pared pone ASCENSOR.";

            tvContenido.setText(contenido);
        }

        // 16 is entered by touching the lift light or panel in room 15; entering each of 17 to 20
        // starts the next Galacho clip.
        if (posicion == 16){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he20));
            contenido = "Al abrirse las puertas, un nuevo personaje irrumpe en la escena.";

            tvContenido.setText(contenido);
        }

        if (posicion == 17){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he21));
            contenido = "Sin previo aviso, el personaje comenzó una conversación de lo más trivial.";

            tvContenido.setText(contenido);
            galachoHablar();
        }

        if (posicion == 18){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he22));
            contenido = "...";

            tvContenido.setText(contenido);
            galachoHablar();
        }


        if (posicion == 19){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he23));
            contenido = "...";

            tvContenido.setText(contenido);
            galachoHablar();
        }


        if (posicion == 20){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he24));
            contenido = "El personaje se interpone entre Baruk y la salida.";

            tvContenido.setText(contenido);
            galachoHablar();
        }

        // Galacho - Final

        if (posicion == 21){
            // Rooms 21 to 23 are entered only by using the mix from an inventory slot, never by a
            // typed command.
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he25));
            contenido = "Parece que el muñeco de voodoo surje el efecto deseado.";

            tvContenido.setText(contenido);
            tvInteractuar.setText("Baruk dice: !Esto marcha!");
            // Room 21 disables typing, the arrows and the shortcut buttons, leaving the inventory
            // slots as the only way on. The fourth use of the mix enables them again in room 24.
            etComandos.setEnabled(false);
            btSalidas.setEnabled(false);
            btOk.setEnabled(false);
            btUp.setEnabled(false);
            btDw.setEnabled(false);
            btLf.setEnabled(false);
            btRg.setEnabled(false);
            btMano.setEnabled(false);
            btOjo.setEnabled(false);
            // First death clip; rooms 22 and 23 play the next two.
            muerteGalacho();
        }

        if (posicion == 22){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he26));
            contenido = "¡Tiene muy mala cara!.";

            tvContenido.setText(contenido);
            tvInteractuar.setText("Baruk dice: Este tío es duro de pelar");
            muerteGalacho();
        }

        if (posicion == 23){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he27));
            contenido = "Parece que ni muerto se calla";

            tvContenido.setText(contenido);
            tvInteractuar.setText("Baruk dice: !!!ES HORA DE REMATARLO¡¡");
            muerteGalacho();
        }

        // Room 24 is also where the fourth use of the mix lands.
        if (posicion == 24){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he28));
            contenido = "El exterior del edificio te muestra un paisaje distinto al que acustumbras ver.";

            tvContenido.setText(contenido);
        }

        if (posicion == 25){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he29));
            contenido = "Una melodía te envuelve desde la lejanía, parece que proviene desde el norte.";

            tvContenido.setText(contenido);
        }

        // On entry from room 25, ordenes() follows this with the louder fruit call.
        if (posicion == 26){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he30));
            contenido = "Un peculiar personaje disfrazado inunda la escena con su espectacular voz.";

            tvContenido.setText(contenido);
            tvInteractuar.setText("Baruk dice: ¡No es un disfraz!" + Html.fromHtml("<br />") +
                    " ¡¡¡ES EL DUENDE DE LA FRUTA!!!");
        }

        // 999 is the closing screen. ordenes() has no block for it, so only the help command still
        // answers there.
        if (posicion == 999){
            fadeIn.reset();
            ivVisor.startAnimation(fadeIn);
            ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.fin));
            contenido = "Puedes apoyar el proyecto en: http://proyecto.example/apoyo/";

            tvContenido.setText(contenido);
            tvInteractuar.setText("Baruk dice: apoyanos o el Duende de la Fruta matará salvajemente a toda tu familia y amigos (en sentido figurado, claro...)");

        }
        cont = 0; // Cada vez que es llamado al metodo Comenzar juego el contador de ordenes vuelve a 0.
    }


    // Métodos de look & feel

    public void salir(View v){              //Salta la intro y empieza el juego
        // contaClick starts at 1, so only the first press, which reaches 2, skips the intro. Later
        // presses, and every press once tick 17 has ended the intro, leave the game.
        contaClick++;
        if ( contaClick == 2){
            try {
                // Cancelling stops the remaining intro ticks and the Timer's thread. Any exception
                // is only printed.
                myTimerTask.cancel();
                t.cancel();

            } catch (Throwable e) {
                e.printStackTrace();
            }
            // A skip always enters room 0.
            posicion = 0;

            etComandos.setVisibility(View.VISIBLE);
            btOk.setVisibility(View.VISIBLE);
            fadeIn.reset();

            etComandos.startAnimation(fadeIn);
            fadeIn.reset();

            btOk.startAnimation(fadeIn);

            fadeIn.reset();
            btSalir.startAnimation(fadeIn);
            btSalir.setText("Salir");

            btUp.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btUp.setAnimation(fadeIn);

            btDw.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btDw.setAnimation(fadeIn);

            btLf.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btLf.setAnimation(fadeIn);

            btRg.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btRg.setAnimation(fadeIn);

            btMano.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btMano.setAnimation(fadeIn);

            btOjo.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btOjo.setAnimation(fadeIn);

            btSalidas.setVisibility(View.VISIBLE);
            fadeIn.reset();

            btSalidas.setAnimation(fadeIn);
            // Silences the current tick's narration clip before room 0's voice starts.
            pausarSonido();
            comenzarJuego();

        } else {
            // Once the button reads "Salir", it leaves the game screen; onPause() saves the game.
            finish();
        }

    }

    // Array con los comandos donde se indican algunos sinónimos de una acción para ejecutarla.
    public void comandos(){
        // The synonyms are grouped by use: 0 to 4 left, 5 to 9 right, 10 to 16 forward, 17 to 20
        // look, 21 and 22 exits, 23 to 26 force, and 28 to 35 back. From 36 on are single verbs
        // that ordenes() pairs with object words.
        com[0] = "izquierda";
        com[1] = "ir a la izquierda";
        com[2] = "izq";
        // In rooms 0 and 5 matching is by substring, and left is tested before right, so "ir al
        // oeste", which also contains "este", still goes left.
        com[3] = "oeste";
        com[4] = "ir al oeste";
        com[5] = "derecha";
        com[6] = "ir a la derecha";
        com[7] = "dcha";
        com[8] = "este";
        com[9] = "ir al este";
        com[10] = "arriba";
        com[11] = "ir arriba";
        com[12] = "arr";
        com[13] = "adelante";
        com[14] = "ir adelante";
        com[15] = "avanzar";
        com[15] = "norte";
        com[16] = "ir al norte";

        com[17] = "mirar";
        com[18] = "mira";
        com[19] = "observar";
        com[20] = "observa";
        com[21] = "salidas";
        com[22] = "ver salidas";
        com[23] = "romper";
        com[24] = "golpear";
        com[25] = "tirar";
        com[26] = "empujar";

        com[28] = "atrás";
        com[29] = "atras";
        com[30] = "retroceder";
        com[31] = "sur";
        com[32] = "volver";
        com[33] = "ir atras";
        com[34] = "ir atrás";
        com[35] = "ir al sur";

        com[36] = "ir";
        com[37] = "coger";
        com[38] = "tocar";
        com[39] = "pulsar";
        com[40] = "abrir";
        com[41] = "matar";
        com[42] = "quitar";
        com[43] = "arrancar";
        com[44] = "usar";
        com[45] = "empujar";
    }

    // Las cruces de control
    public void flechaUp(View v){
        // The arrows type one exact synonym and run ordenes(), so they work in the rooms that
        // compare with equals(): "ir arriba" is com[11].
        etComandos.setText("ir arriba");
        ordenes(v);
    }

    public void flechaDw(View v){
        // "ir atrás" is com[34], which every equals() test for the back exit accepts.
        etComandos.setText("ir atrás");
        ordenes(v);
    }
    public void flechaRg(View v){
        // "ir a la derecha" is com[6]; room 0 also accepts it by substring.
        etComandos.setText("ir a la derecha");
        ordenes(v);

    }
    public void flechaLf(View v){
        // "ir a la izquierda" is com[1], which the left exits of rooms 0, 2 and 7 accept.
        etComandos.setText("ir a la izquierda");
        ordenes(v);
    }

    // Método ayuda.

    public void ayuda() {
        // Shows one of five tips per call, in order, and wraps after the fifth. Each branch clears
        // noEntiendo, so the help command gets no "no te entiendo" reply.
        if (contAyuda == 0) {
            Toast.makeText(getApplicationContext(), "El texto descriptivo le ayuda a orientarse sobre elementos clave del juego", Toast.LENGTH_LONG).show();
            contAyuda++;
            noEntiendo = false;
        } else if (contAyuda == 1) {
            Toast.makeText(getApplicationContext(), "Cada botón de acceso rápido contiene varios comandos distintos, pulse repetidas veces para acceder a ellos", Toast.LENGTH_LONG).show();
            contAyuda++;
            noEntiendo = false;
        } else if (contAyuda == 2) {
            Toast.makeText(getApplicationContext(), "Algunos objetos se pueden combinar entre sí seleccionándolos en el de forma alterna", Toast.LENGTH_LONG).show();
            contAyuda++;
            noEntiendo = false;
        } else if (contAyuda == 3) {
            Toast.makeText(getApplicationContext(), "Baruk es un juego de trama absurda, aveces un puzzle se resuelve con incoherencia", Toast.LENGTH_LONG).show();
            contAyuda++;
            noEntiendo = false;
        } else if (contAyuda == 4) {
            Toast.makeText(getApplicationContext(), "Mirar objetos, o hablar con personajes puede ser muy revelador a la hora de hallar elementos clave", Toast.LENGTH_LONG).show();
            contAyuda = 0;
            noEntiendo = false;
        }
    }

    // Las variables donde se guardan las acciones de los items del jugador.
    public String variablesJuego(){ // Devuelve las variables separadas por ; . Si aumenta una nueva se añade a la siguiente.
        // Eleven fields that cargarVariables() reads back by index. Example: a player in room 7
        // with the glass broken and the duck taken saves
        // "7;true;true;false;false;false;false;false;true;false;false".
        return String.valueOf(posicion) + ";" +
                String.valueOf(vidrio) + ";" +
                String.valueOf(patito) + ";" +
                String.valueOf(libro) + ";" +
                String.valueOf(romperPuerta) + ";" +
                String.valueOf(golpeAgapito) + ";" +
                String.valueOf(bigote) + ";" +
                String.valueOf(vodoo) + ";" +
                String.valueOf(patito2) + ";" +
                String.valueOf(comMezcla) + ";" +
                String.valueOf(vodooBigote) ;
    }

    // Variables.

    public void cargarVariables(){ // Met los valores iniciales de las variables procedentes del fichero.
        // Needs at least eleven fields. parseBoolean gives true only for "true" in any letter
        // case, so any other text loads as false.
        vidrio = Boolean.parseBoolean(dividirVar[1]);  /// Convierte de tipo string a boleano, dividirVar es el vector de la clase.
        patito = Boolean.parseBoolean(dividirVar[2]);
        libro = Boolean.parseBoolean(dividirVar[3]);
        romperPuerta = Boolean.parseBoolean(dividirVar[4]);
        golpeAgapito = Boolean.parseBoolean(dividirVar[5]);
        bigote = Boolean.parseBoolean(dividirVar[6]);
        vodoo = Boolean.parseBoolean(dividirVar[7]);
        patito2 = Boolean.parseBoolean(dividirVar[8]);
        comMezcla = Boolean.parseBoolean(dividirVar[9]);
        vodooBigote = Boolean.parseBoolean(dividirVar[10]);
    }

    // inventario.

    public void cargarInventario(){ // Carga las imagenes de los items en cada variable en los slot's o las imagenes de otros items.
        // Each item that is owned and not yet placed goes to the lowest free slot, tested in the
        // order duck, book, moustache, doll. Example: taking the duck fills slot 1 and the book
        // slot 2; giving the duck away frees slot 1, so the moustache goes there next.
        if (patito && !ocupado1 && compPatito == false){
            item1.setImageDrawable(getResources().getDrawable(R.drawable.patito));
            item1.setVisibility(View.VISIBLE);
            ocupado1 = true;
            i1 = "patito";
            compPatito = true;

        } else if (patito && !ocupado2 && compPatito == false){
            item2.setImageDrawable(getResources().getDrawable(R.drawable.patito));
            item2.setVisibility(View.VISIBLE);
            ocupado2 = true;
            i2 = "patito";
            compPatito = true;

        } else if (patito && !ocupado3 && compPatito == false){
            item3.setImageDrawable(getResources().getDrawable(R.drawable.patito));
            item3.setVisibility(View.VISIBLE);
            ocupado3 = true;
            i3 = "patito";
            compPatito = true;

        }
        if (libro && !ocupado1 && compLibro == false){
            item1.setImageDrawable(getResources().getDrawable(R.drawable.libro));
            item1.setVisibility(View.VISIBLE);
            ocupado1 = true;
            i1 = "libro";
            compLibro = true;

        } else if (libro && !ocupado2 && compLibro == false){
            item2.setImageDrawable(getResources().getDrawable(R.drawable.libro));
            item2.setVisibility(View.VISIBLE);
            ocupado2 = true;
            i2 = "libro";
            compLibro = true;

        } else if (libro && !ocupado3 && compLibro == false){
            item3.setImageDrawable(getResources().getDrawable(R.drawable.libro));
            item3.setVisibility(View.VISIBLE);
            ocupado3 = true;
            i3 = "libro";
            compLibro = true;
        }
        // BigoteZONE.
        if (bigote && !ocupado1 && comBigote == false){
            item1.setImageDrawable(getResources().getDrawable(R.drawable.bigote));
            item1.setVisibility(View.VISIBLE);
            ocupado1 = true;
            i1 = "bigote";
            comBigote = true;

        } else if (bigote && !ocupado2 && comBigote == false){
            item2.setImageDrawable(getResources().getDrawable(R.drawable.bigote));
            item2.setVisibility(View.VISIBLE);
            ocupado2 = true;
            i2 = "bigote";
            comBigote = true;

        } else if (bigote && !ocupado3 && comBigote == false){
            item3.setImageDrawable(getResources().getDrawable(R.drawable.bigote));
            item3.setVisibility(View.VISIBLE);
            ocupado3 = true;
            i3 = "bigote";
            comBigote = true;
        }
        ///////VODOO ZONE
        if (vodoo && !ocupado1 && comVodoo == false){
            item1.setImageDrawable(getResources().getDrawable(R.drawable.voodoo));
            item1.setVisibility(View.VISIBLE);
            ocupado1 = true;
            i1 = "vodoo";
            comVodoo = true;

        } else if (vodoo && !ocupado2 && comVodoo == false){
            item2.setImageDrawable(getResources().getDrawable(R.drawable.voodoo));
            item2.setVisibility(View.VISIBLE);
            ocupado2 = true;
            i2 = "vodoo";
            comVodoo = true;

        } else if (vodoo && !ocupado3 && comVodoo == false){
            item3.setImageDrawable(getResources().getDrawable(R.drawable.voodoo));
            item3.setVisibility(View.VISIBLE);
            ocupado3 = true;
            i3 = "vodoo";
            comVodoo = true;
        }

        //////////// VODO + BIGOTE
        if (vodooBigote){
            if (i1.equals("vodoo") ){item1.setVisibility(View.INVISIBLE); ocupado1 = false; }
            if (i2.equals("vodoo") ){item2.setVisibility(View.INVISIBLE); ocupado2 = false; }
            if (i3.equals("vodoo") ){item3.setVisibility(View.INVISIBLE); ocupado3 = false; }
            if (i1.equals("bigote") ){item1.setVisibility(View.INVISIBLE); ocupado1 = false; }
            if (i2.equals("bigote") ){item2.setVisibility(View.INVISIBLE); ocupado2 = false; }
            if (i3.equals("bigote") ){item3.setVisibility(View.INVISIBLE); ocupado3 = false; }

            if (vodooBigote && !ocupado1 && comMezcla == false){
                item1.setImageDrawable(getResources().getDrawable(R.drawable.vodobigote));
                item1.setVisibility(View.VISIBLE);
                ocupado1 = true;
                i1 = "vodooBigote";
                comMezcla = true;

            } else if (vodooBigote && !ocupado2 && comMezcla == false){
                item2.setImageDrawable(getResources().getDrawable(R.drawable.vodobigote));
                item2.setVisibility(View.VISIBLE);
                ocupado2 = true;
                i2 = "vodooBigote";
                comMezcla = true;

            } else if (vodooBigote && !ocupado3 && comMezcla == false){
                item3.setImageDrawable(getResources().getDrawable(R.drawable.vodobigote));
                item3.setVisibility(View.VISIBLE);
                ocupado3 = true;
                i3 = "vodooBigote";
                comMezcla = true;
            }
        // Both flags are cleared once the swap is done. comBigote and comVodoo stay set, so the
        // two halves are not placed again.
        comMezcla = false;
        vodooBigote = false;

    }

    }


    // Atajos.

    public void mirar(View v){
        // Each press replaces the box text with the next verb, "mirar " and then "hablar ",
        // leaving a trailing space for the object. ordenes() resets the count, so after any
        // command the first press gives "mirar " again.
        if (contMirar == 0){
            etComandos.setText("mirar ");
            contMirar++;
        } else if (contMirar == 1){
            etComandos.setText("hablar ");
            contMirar = 0;
        }

    }

    public void coger (View v){
        // Four verbs in turn: coger, golpear, romper, usar, then back to coger.
        if (contCoger == 0){
            etComandos.setText("coger ");
            contCoger++;
        } else if (contCoger == 1){
            etComandos.setText("golpear ");
            contCoger++;
        } else if (contCoger == 2){
            etComandos.setText("romper ");
            contCoger++;
        } else if (contCoger == 3){
            etComandos.setText("usar ");
            contCoger = 0;
        }

    }

    public void salidas(View v){
        // Alternates between "salidas", which the rooms match with equals(), and "ayuda", which
        // the help check finds.
        if (contSalidas == 0) {
            etComandos.setText("salidas");
            contSalidas++;
        } else if (contSalidas == 1) {
            etComandos.setText("ayuda");
            contSalidas = 0;
        }
    }

    // Reconoce las ordenes escritas por el usuario y lleva a cabo las acciones necesarias dentro de cada pantalla.
    public void ordenes(View v){
        // Starts false; a room block sets it when none of its branches matched.
        noEntiendo = false;

        // com is refilled on every call from the literals in comandos().
        comandos();
        // The text is taken as typed, with no trimming and no case change, so exact matches need
        // lower case and no extra spaces; "Salidas" matches nothing.
        ordenes = etComandos.getText().toString();
        tvInteractuar.setText("");
        // Typing any command ends a pending mix, so both halves have to be tapped again.
        combinarBigote = false;
        combinarVodoo = false;
        // The shortcut buttons start again from their first verb after each command.
        contSalidas = 0;
        contMirar = 0;
        contCoger = 0;

        //Principio memoria/habitacion
        if(posicion == 0|| posicion == 5){

            // Unlike most rooms, which compare the moves with equals(), rooms 0 and 5 test them
            // with contains(); the exits question still needs the exact word.
            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: izquierda, derecha y adelante");
            } else if (ordenes.contains(com[0])|| ordenes.contains(com[1])
                    || ordenes.contains(com[2]) || ordenes.contains(com[3])|| ordenes.contains(com[4])){
                // Left leads to 6 once the book is taken, and to 1 before.
                if (libro){
                    posicion = 6;
                } else {
                    posicion = 1;
                }
                comenzarJuego();
            } else if (ordenes.contains(com[5])|| ordenes.contains(com[6])
                    || ordenes.contains(com[7]) || ordenes.contains(com[8])|| ordenes.contains(com[9])){
                // Right leads to 7 once the glass is broken, and to 2 before.
                if (vidrio){
                    posicion = 7;
                } else {
                    posicion = 2;
                }
                comenzarJuego();
            } else if (ordenes.contains(com[10])|| ordenes.contains(com[11])
                    || ordenes.contains(com[12]) || ordenes.contains(com[13])|| ordenes.contains(com[14])
                    || ordenes.contains(com[15])|| ordenes.contains(com[16])){
                // Forward leads to 8 once the door is broken, and to 3 before.
                if (romperPuerta){
                    posicion = 8;
                } else {
                    posicion = 3;

                }
                comenzarJuego();
            } else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]))
                    && (ordenes.contains("tumulto")||ordenes.contains("cosas") || ordenes.contains("alrededor"))) {
                // Looking at the pile answers according to whether the duck is carried. A tap on
                // the pile adds " tumulto" to the box for this check.
                if (patito){
                    tvInteractuar.setText("El tumulto se ve ahora desolador sin el pato");
                } else{
                    tvInteractuar.setText("No hay nada que te llame la atención salvo un gracioso patito de goma con curiosos ropajes");
                }

            } else if (ordenes.contains(com[17]) && ordenes.contains("pat")){
                // Any "mirar" with "pat" that is not about the pile, such as "mirar pato", gets
                // this line.
                tvInteractuar.setText("Baruk dice: Está muerto");

            } else if (ordenes.contains(com[37]+" patito") || ordenes.contains(com[37]+" pato")){
                // Taking the duck sets both duck flags and swaps the picture, but posicion stays 0
                // until the player leaves; every way back then leads to room 5.
                if (patito == false){
                    fadeIn.reset();
                    ivVisor.startAnimation(fadeIn);
                    ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he9));
                    tvInteractuar.setText("Has cogido el patito con forma de Superman");
                    patito = true;
                    patito2 = true;
                    cargarInventario();
                } else {
                    tvInteractuar.setText("Creo que no necesitas un ejército de patitos en tu inventario");
                }

            } else {
                noEntiendo = true;
            }

            // The blocks run one after another in this method. A block that moves to a room tested
            // further down lets that room's block run too, with ordenes already empty, and that
            // block then sets noEntiendo.
            ordenes ="";
        }


        //Habitacion con libros
        if(posicion == 1|| posicion == 6){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                // Rooms 1 and 6 compare the exit with equals(), so only an exact synonym moves,
                // such as the one the right arrow types.
                tvInteractuar.setText("La única salida es a la derecha");
            } else if (ordenes.equals(com[5] )|| ordenes.equals(com[6])
                    || ordenes.equals(com[7]) || ordenes.equals(com[8])|| ordenes.equals(com[9])){
                // patito2, unlike patito, stays true after the duck is given away, so the way back
                // keeps leading to room 5.
                if (patito2){
                    posicion = 5;
                } else {
                    posicion = 0;

                }
                comenzarJuego();
            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("libr")) {
                tvInteractuar.setText("Te sientes poderosamente atraido por un libro titulado <<Nunca se caga lo suficiente>> de L.M. Ferrer");

            } else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("estant")) {
                tvInteractuar.setText("En un lateral se puede leer:" + Html.fromHtml("<br />")
                        + "Fabricado y distribuido por La Polla Caoba enterprises");

            } else if ((ordenes.equals(com[23] ) || ordenes.equals(com[24]) || ordenes.equals(com[25])|| ordenes.equals(com[26]))
                    && ordenes.contains("estant")) {
                tvInteractuar.setText("Baruk dice: No tengo mi hacha");

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[37]))
                    && (ordenes.contains("libro")|| ordenes.contains("nunca se cag"))) {
                // Taking the book needs "coger" together with "libro" or the start of the title; a
                // second try only gets a reply.
                if (libro){
                    tvInteractuar.setText("¿Tanto te cuesta cagar que necesitas dos ejemplares?");
                } else {
                    fadeIn.reset();
                    ivVisor.startAnimation(fadeIn);
                    ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he10));
                    tvInteractuar.setText("Has cogido el libro <<Nunca se caga lo suficiente>>");
                    libro = true;
                    cargarInventario();
                }

            }else {
                noEntiendo = true;
            }

            ordenes ="";
        }



        /// VIDRIO
        if(posicion == 2|| posicion == 7){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                // The exits reply depends on whether the glass is broken.
                if (vidrio == false){
                    tvInteractuar.setText("La única salida es a la Izquierda");
                } else{
                    tvInteractuar.setText("Las salidas son: a la Izquierda y adelante");
                }

                ordenes ="";
            } else if (ordenes.equals(com[0] )|| ordenes.equals(com[1])
                    || ordenes.equals(com[2]) || ordenes.equals(com[3])|| ordenes.equals(com[4])){
                if (patito2){
                    posicion = 5;
                } else {
                    posicion = 0;

                }
                comenzarJuego();
            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("vidrio")) {
                tvInteractuar.setText("Baruk dice: ¡No he visto nada igual!");

            } else if ((ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26]))
                    && ordenes.contains("vidrio")) {
                // Breaking needs a force verb and "vidrio". The reply is set before
                // comenzarJuego(), which writes only tvContenido, so it stays on screen, and
                // vidrioSound() then replaces room 7's voice.
                if (vidrio){
                    tvInteractuar.setText("Quizás si volvieras atrás en el tiempo podrías volverlo a romper...");
                } else {
                    fadeIn.reset();
                    ivVisor.startAnimation(fadeIn);
                    ivVisor.setImageDrawable(getResources().getDrawable(R.drawable.he11vidrio));
                    tvInteractuar.setText("¡Has roto el vidrio!");
                    vidrio = true;
                    posicion = 7;
                    comenzarJuego();
                    vidrioSound();
                }

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])) {
                // Until the glass is broken, forward does nothing and says nothing, because
                // noEntiendo stays false.
                if (vidrio){
                    posicion = 777;
                    comenzarJuego();
                }

            }else {
                noEntiendo = true;
            }
            ordenes = "";
        }


        // Puerta
        if(posicion == 3){

            // Room 3: forward, or exactly "ir puerta", walks up to the door in room 4.
            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");
                ordenes ="";
            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])|| ordenes.equals(com[36]+" puerta")){
                posicion = 4;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                if (patito2){
                    posicion = 5;
                } else {
                    posicion = 0;

                }
                comenzarJuego();
            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains(" puerta")) {
                tvInteractuar.setText("Baruk dice: No parece muy sólida.");

            } else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])
                    || (ordenes.contains(com[26]) && ordenes.contains(" puerta"))) {
                // Any command containing romper, golpear or tirar lands here, whatever its object;
                // empujar does only together with " puerta".
                tvInteractuar.setText("Baruk dice: Desde aquí no llego");

            } else if (ordenes.contains(com[40])) {
                tvInteractuar.setText("Baruk dice: ¡Está muy lejos!");

            } else if (ordenes.contains(com[45])) {
                // Reached by empujar without " puerta".
                tvInteractuar.setText("Baruk dice: No creo que desde aquí pueda");
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        //// Puerta 2
        if(posicion == 4){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");
            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward is refused until the door is broken.
                tvInteractuar.setText("La puerta te impide el paso");
            } else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 3;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20])|| ordenes.contains(com[40])|| ordenes.contains(com[44]))
                    && ordenes.contains("cerradura")) {
                tvInteractuar.setText("No tienes ni idea de como funciona");

            } else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("puerta")) {
                tvInteractuar.setText("No parece muy robusta");

            } else if (ordenes.contains(com[40])) {
                // These two branches come before the force branch: "abrir puerta" ends here and
                // "empujar puerta" at the next one, so of the force verbs only romper, golpear and
                // tirar break the door.
                tvInteractuar.setText("Baruk dice: ¡No sé como se abre esto!");

            } else if (ordenes.contains(com[45])) {
                tvInteractuar.setText("Baruk dice: ¡No sé mueve!");

            } else if ((ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26]))
                    && ordenes.contains("puerta")) {
                // The door breaks: room 8 is drawn, the door sound replaces its voice, and
                // romperPuerta is then set, so later trips forward from room 0 go straight to 8.
                fadeIn.reset();
                posicion = 8;
                comenzarJuego();
                rompePuertaSound();
                tvInteractuar.setText("Has destrozado la puerta");
                romperPuerta = true;

            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Especial Puerta destrozada.
        if(posicion == 8){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward skips the young man once he has been beaten.
                if (golpeAgapito){
                    posicion = 14;
                } else {
                    posicion = 9;
                }
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                if (patito2){
                    posicion = 5;
                } else {
                    posicion = 0;

                }
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("puerta")) {
                tvInteractuar.setText("Te encanta ver como la has hecho pedazos");

            } else if ((ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26]))
                    && ordenes.contains("puerta")) {
                tvInteractuar.setText("Aunque los objetos inanimados te irritan casi tanto como los animados, no tiene sentido ensañarse...");
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        ///Especial pasillo.
        if(posicion == 9){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");
            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward reaches the young man in room 10, whose block runs next with an empty
                // command.
                posicion = 10;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 8;
                comenzarJuego();
            }  else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Joven en pasillo - Bloquea el paso al protagonista
        if(posicion == 10){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // The young man blocks the way forward; only the shout clip plays.
                tvInteractuar.setText("¡El joven te grita y te obliga a retroceder!");
                agapitoNoSePasa(); // * SONIDO
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 9;
                comenzarJuego();
            }   else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])) {
                tvInteractuar.setText("Baruk dice: Tiene un palo en la mano... ¡será mejor que piense en algo!");

            } else if ((ordenes.contains("dar") || ordenes.contains("usar") || ordenes.contains("entrega"))
                    && ordenes.contains("pato")) {
                // Handing over needs the word "pato": "dar patito" does not contain it, since
                // patito spells p-a-t-i-t-o, so it falls through. Without the duck this branch
                // does nothing and says nothing.
                if (patito){
                    posicion = 11;

                    // Hides whichever slot holds the duck and frees it. compPatito stays set, so
                    // cargarInventario() does not bring the duck back.
                    if (i2.equals("patito") ){item2.setVisibility(View.INVISIBLE); ocupado2 = false; }
                    if (i1.equals("patito")){item1.setVisibility(View.INVISIBLE); ocupado1 = false; }
                    if (i3.equals("patito") ){item3.setVisibility(View.INVISIBLE); ocupado3 = false; }
                    patito = false;
                    cargarInventario();
                    comenzarJuego();
                }

            } else if ((ordenes.contains("dar") || ordenes.contains("usar") || ordenes.contains("entrega"))
                    && ordenes.contains("libro")) {
                tvInteractuar.setText("Tu suposición de sus posibles problemas de extreñimiento le parece ofensiva");

            } else if (ordenes.contains("habla") || ordenes.contains("conversa")) {
                // Talking plays the greeting first and the closing line every time after.
                agapitoHablar();
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Agapito distraido con el patito.
        if(posicion == 11){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // While he is distracted he still blocks forward, and the back exit is refused, so
                // a hit is the only way on.
                tvInteractuar.setText("Baruk dice: No puedo pasar, aun me corta el paso");
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                tvInteractuar.setText("Baruk dice: ¡Será mejor que haga algo ahora mientras está distraido!");
            }   else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])) {
                if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])) {
                    if (golpeAgapito == false){
                        fadeIn.reset();
                        // A hit moves to 12, plays the hit sound over the room voice, and sets
                        // golpeAgapito, which later sends room 8's forward exit to 14.
                        posicion = 12;
                        comenzarJuego();
                        rompePuertaSound();
                        tvInteractuar.setText("¡Le has dado un palizote de los buenos!");
                        golpeAgapito = true;
                    }

                }  else{
                    noEntiendo = true;
                }

            } else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])) {
                if (golpeAgapito == false){
                    fadeIn.reset();
                    posicion = 12;
                    comenzarJuego();
                    rompePuertaSound();
                    tvInteractuar.setText("¡Le has dado un palizote de los buenos!");
                    golpeAgapito = true;
                }
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }


        // Agapito Pegao.
        if(posicion == 12){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // From the beaten young man, forward leads to the lift in room 15 and back leads
                // to corridor 14.
                posicion = 15;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 14;
                comenzarJuego();
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }


        // HABITACIÓN CON EL ANCIAO ENJAULADO DETRAS DEL CRISTAL ROTO Y EL MUÑECO VOODOO
        if(posicion == 777 || posicion == 888){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas es hacia atrás");
            } else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                // Back from the cage room returns to room 7, with the glass already broken.
                posicion = 7;
                comenzarJuego();
            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains("jaula") || ordenes.contains("cárcel"))){
                tvInteractuar.setText("En uno de los barrotes se puede leer:" + Html.fromHtml("<br />")
                        + "'No den de comer a los presos, multa de hasta 500 euros'" );

            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains("hombre") || ordenes.contains("preso") ||  ordenes.contains("enjaulado"))){
                tvInteractuar.setText("No te quita los ojos de vista, parece ansioso por salir, un pequeño muñeco estilo voodoo asoma por su hombro.");

            }  else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                // Talking only shows the offer; the promise branch below hands over the doll.
                tvInteractuar.setText("Hombre enjaulado: Veo que no dejas de mirar mi muñeco. Si prometes dejarme libre será tuyo.");

            } else if (ordenes.contains("prometer") || ordenes.contains("prometo") || ordenes.contains("juro")){
                // Any command containing prometer, prometo or juro moves to 888 and gives the
                // doll. Repeating it sets the same flag again, and cargarInventario() does not
                // place the doll a second time.
                fadeIn.reset();
                posicion = 888;
                comenzarJuego();
                tvInteractuar.setText("Has engañado al hombre vilmente y este te ha dado el muñeco a cambio. Está enfurecido.");
                vodoo = true;
                cargarInventario();

            }  else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains(" jaula")){
                   tvInteractuar.setText("Parece imposible de abrir sin la llave.");

            } else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains(" muñeco")){
                tvInteractuar.setText("Baruk dice: ¡Quiero ese maldito muñeco!");
            }

            else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        //Especial - Agapito Documentado.
        if(posicion == 14){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward leads to the lift in room 15, and back to the broken door in room 8.
                posicion = 15;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 8;
                comenzarJuego();
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }


        // Boton del ASCENSOR.
        if(posicion == 15){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // The lift doors stay shut until the light or the panel is touched.
                tvInteractuar.setText("Las puertas están cerradas, tiene que haber alguna forma de abrirlas.");
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 14;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && ordenes.contains("ascensor")) {
                tvInteractuar.setText("Ves una luz roja en un panel que te pide a gritos que la toques");

            }  else if ((ordenes.contains(com[38]) || ordenes.contains(com[39]) || ordenes.contains(com[44]))
                    && (ordenes.contains("luz")||ordenes.contains("luces"))){
                // tocar, pulsar or usar together with "luz" or "luces" opens the lift, as the same
                // verbs do with "panel".
                posicion = 16;
                comenzarJuego();
            } else if ((ordenes.contains(com[38]) || ordenes.contains(com[39]) || ordenes.contains(com[44]))
                    && ordenes.contains("panel")){
                posicion = 16;
                comenzarJuego();
            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Galacho en el Ascensor.
        if(posicion == 16){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward steps through rooms 16 to 20 one at a time and back steps down, except
                // that back from 16 returns to 14. Each entry to 17 to 20 plays the next Galacho
                // clip.
                posicion = 17;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 14;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" perso")|| ordenes.contains("tio") || ordenes.contains("hombre")|| ordenes.contains("joven"))) {
                // The reply depends on whether the moustache hair has already been taken.
                if (bigote == false){
                    tvInteractuar.setText("Baruk dice: Este tío me mira raro");
                } else {
                    tvInteractuar.setText("A pesar de la matojo que le has quitado, su aspecto no ha cambiado, parece que se le reproduce rápidamente!");
                }

            }  else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])){
                // A hit never lands in rooms 16 to 20; it only plays the dodge clip.
                tvInteractuar.setText("Con unos reflejos felinos y casi sin inmutarse esquivó el golpe...");
                pegarGalaxo();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                tvInteractuar.setText("Vecino: Yo no hablo con desconocidos...");

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[42])|| ordenes.contains(com[43]))
                    && ordenes.contains("bigote")){
                if (bigote == false) {
                    // The hair cannot be taken in rooms 16 and 17; rooms 18 to 20 allow it.
                    tvInteractuar.setText("Baruk dice: No alcanzo desde aquí!");
                } else {
                    tvInteractuar.setText("Baruk dice: No necesito más pelo en mi inventario!");
                }

            } else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Galacho en el Ascensor.
        if(posicion == 17){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                posicion = 18;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 16;
                comenzarJuego();
            }  else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])){
                tvInteractuar.setText("Con unos reflejos felinos y casi sin inmutarse esquivó el golpe...");
                pegarGalaxo();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                tvInteractuar.setText("Vecino: Yo no hablo con desconocidos...");

            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" perso")|| ordenes.contains("tio") || ordenes.contains("hombre")|| ordenes.contains("joven"))) {
                if (bigote == false){
                    tvInteractuar.setText("Baruk dice: Tiene un gran bigote");
                } else {
                    tvInteractuar.setText("A pesar de la matojo que le has quitado, su aspecto no ha cambiado, parece que se le reproduce rápidamente!");
                }

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[42])|| ordenes.contains(com[43]))
                    && ordenes.contains("bigote")){
                if (bigote == false) {
                    tvInteractuar.setText("Baruk dice: No creo que un ascensor sea el mejor sitio para eso!");
                } else {
                    tvInteractuar.setText("Baruk dice: No necesito más pelo en mi inventario!");
                }

            } else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Galacho en el Ascensor.
        if(posicion == 18){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                posicion = 19;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 17;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" perso")|| ordenes.contains("tio") || ordenes.contains("hombre")|| ordenes.contains("joven"))) {
                if (bigote == false){
                    tvInteractuar.setText("Su bigote te hipnotiza...");
                } else {
                    tvInteractuar.setText("A pesar de la matojo que le has quitado, su aspecto no ha cambiado, parece que se le reproduce rápidamente!");
                }

            }  else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])){
                tvInteractuar.setText("Con unos reflejos felinos y casi sin inmutarse esquivó el golpe...");
                pegarGalaxo();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                tvInteractuar.setText("Vecino: Yo no hablo con desconocidos...");

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[42])|| ordenes.contains(com[43]))
                    && ordenes.contains("bigote")){
                if (bigote == false) {
                    // Taking it sets bigote, plays its clip and puts it in the lowest free slot.
                    bigote = true;
                    tvInteractuar.setText("Le has quitado un matojo de pelo");
                    cogerBigote(); // * SONIDO
                    cargarInventario();
                } else {
                    tvInteractuar.setText("Baruk dice: No necesito más pelo en mi inventario!");
                }

            } else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        /////// Galacho en el ascensor.
        if(posicion == 19){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                posicion = 20;
                comenzarJuego();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 18;
                comenzarJuego();
            }  else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])){
                tvInteractuar.setText("Con unos reflejos felinos y casi sin inmutarse esquivó el golpe...");
                pegarGalaxo();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                tvInteractuar.setText("Vecino: Yo no hablo con desconocidos...");

            }   else if (ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19])
                    || (ordenes.contains(com[20]) && ordenes.contains(" perso"))
                    || ordenes.contains("tio") || ordenes.contains("hombre")|| ordenes.contains("joven")) {
                // Any look verb alone, "observa" with " perso", or any of tio, hombre or joven
                // gets this hint; hits and talk are tested first.
                tvInteractuar.setText("Baruk dice: Seguro que podría darle algún uso a ese bigote");

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[42])|| ordenes.contains(com[43]))
                    && ordenes.contains("bigote")){
                if (bigote == false) {
                    bigote = true;
                    tvInteractuar.setText("Le has quitado un matojo de pelo");
                    cogerBigote(); // * SONIDO
                    cargarInventario();
                } else {
                    tvInteractuar.setText("Baruk dice: No necesito más pelo en mi inventario!");
                }
            } else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        /////// Galacho en el ascensor.
        if(posicion == 20){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Forward from 20 is refused. The way on is to use the mix from an inventory slot,
                // which jumps to room 21.
                tvInteractuar.setText("Baruk dice: Este pesado me impide el paso");
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 19;
                comenzarJuego();
            }  else if (ordenes.contains(com[23] ) || ordenes.contains(com[24]) || ordenes.contains(com[25])|| ordenes.contains(com[26])){
                tvInteractuar.setText("Con unos reflejos felinos y casi sin inmutarse esquivó el golpe...");
                pegarGalaxo();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                tvInteractuar.setText("Vecino: Yo no hablo con desconocidos...");

            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" perso")|| ordenes.contains("tio") || ordenes.contains("hombre")|| ordenes.contains("joven"))) {
                tvInteractuar.setText("Baruk dice: ¡Odio a este cabrón!");

            } else if ((ordenes.contains(com[37]) || ordenes.contains(com[42])|| ordenes.contains(com[43]))
                    && ordenes.contains("bigote")){
                if (bigote == false) {
                    bigote = true;
                    tvInteractuar.setText("Le has quitado un matojo de pelo");
                    cogerBigote(); // * SONIDO
                    cargarInventario();
                } else {
                    tvInteractuar.setText("Baruk dice: No necesito más pelo en mi inventario!");
                }

            } else{
                noEntiendo = true;
            }

            ordenes ="";
        }

        // Exterior del edificio.
        if(posicion == 24){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("La única salida es al norte");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                // Entering 25 plays the faint fruit call; contFruta is set to 0 first because
                // frutaSound() picks the clip by it.
                posicion = 25;
                comenzarJuego();
                contFruta = 0;
                frutaSound();
            }    else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" paisaje")|| ordenes.contains("lugar") || ordenes.contains("sitio")|| ordenes.contains("alrededor"))) {
                tvInteractuar.setText("Baruk dice: Parece un sitio propicio para gritar");

            } else if (ordenes.contains("grita")){
                // Shouting plays the next echo clip; it works in rooms 24 to 26.
                gritar();

            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        if(posicion == 25){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("Las salidas son: adelante y atrás");

            } else if (ordenes.equals(com[10] ) || ordenes.equals(com[11]) || ordenes.equals(com[12])|| ordenes.equals(com[13])|| ordenes.equals(com[14])|| ordenes.equals(com[15])|| ordenes.equals(com[16])){
                posicion = 26;
                comenzarJuego();
                // Entering 26 plays the louder call and leaves contFruta at 2, ready for talking.
                contFruta = 1;
                frutaSound();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 24;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" paisaje")|| ordenes.contains("lugar") || ordenes.contains("sitio")|| ordenes.contains("alrededor"))) {
                tvInteractuar.setText("Baruk dice: Me atrae esa melodía");

            } else if (ordenes.contains("grita")){
                gritar();

            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }

        //// Pais de la FRUTA
        if(posicion == 26){

            if (ordenes.equals(com[21])|| ordenes.equals(com[22])) {
                tvInteractuar.setText("La única salida es hacia el país de la fruta");

            } else if (ordenes.contains("pais de la fruta") || ordenes.contains("país de la fruta")){
                    // Naming the destination, with or without the accent, reaches the closing
                    // screen 999 and plays the song.
                    posicion = 999;
                    comenzarJuego();
                contFruta = 4;
                frutaSound();
            }  else if (ordenes.equals(com[28] )|| ordenes.equals(com[29]) || ordenes.equals(com[30]) || ordenes.equals(com[31])|| ordenes.equals(com[32])|| ordenes.equals(com[33])|| ordenes.equals(com[34])|| ordenes.equals(com[35])) {
                posicion = 25;
                comenzarJuego();
            }   else if ((ordenes.contains(com[17]) || ordenes.contains(com[18]) || ordenes.contains(com[19]) || ordenes.contains(com[20]))
                    && (ordenes.contains(" paisaje")|| ordenes.contains("lugar") || ordenes.contains("sitio")|| ordenes.contains("alrededor")  || ordenes.contains("duende"))) {
                tvInteractuar.setText("Baruk dice: Este tío es una leyenda nórdica viviente, debe tener 5000 años.");

            } else if (ordenes.contains("grita")){
                gritar();

            } else if (ordenes.contains("hablar") || ordenes.contains("conversar")){
                // Talking alternates the two greeting clips that arriving set up.
                frutaSound();

            } else {
                noEntiendo = true;
            }

            ordenes ="";
        }


        // Ayuda.
        // Help runs after the position blocks, which empty ordenes, so it reads the box. ayuda()
        // clears the "no te entiendo" that a block gave to "ayuda".
        if (etComandos.getText().toString().contains("ayuda")){
            ayuda();
        }

        // The reply is held back while cont is 0, which comenzarJuego() sets on every room change.
        // Example: "derecha" in room 0 moves to 2, room 2's block sees an empty command and sets
        // noEntiendo, but cont is 0, so no reply shows. The first unknown command after play
        // starts is silent for the same reason.
        if (noEntiendo){
            if (cont != 0){
                tvInteractuar.setText("Lo siento pero no te entiendo");
            }
        }else{
            noEntiendo = true;
        }
        // The box is emptied and this command is counted; after a room change cont ends at 1, so
        // the next unknown command gets the reply.
        etComandos.setText("");
        cont++;

    }

    // Items del inventario - Acciones al seleccionar cada item.

    public void seleccinarItem1(View v){
        // Tapping slot 1 with the duck only shows a toast.
        if (i1.equals("patito")){
            Toast.makeText(getApplicationContext(), "Es el pato", Toast.LENGTH_LONG).show();
        }
        if (i1.equals("libro")){
            if (reproSonido != null) {
                reproSonido.release();
            }
            // Math.random() * 3 + 1 lies in [1, 4), so the cast gives 1, 2 or 3, each about a
            // third of the time, and one of three clips plays.
            int numero = (int) (Math.random() * 3 + 1);
            if (numero == 1){
                reproSonido = MediaPlayer.create(this,R.raw.caga1);
                reproSonido.start();
            }
            if (numero == 2){
                reproSonido = MediaPlayer.create(this,R.raw.caga2);
                reproSonido.start();
            }
            if (numero == 3){
                reproSonido = MediaPlayer.create(this,R.raw.caga3);
                reproSonido.start();
            }
        }
        // Tapping anything other than a mix half, including a slot with no name, drops both halves
        // of a pending mix.
        if (!i1.equals("bigote") && !i1.equals("vodoo")){
            combinarVodoo = false;
            combinarBigote = false;
        }
        if (i1.equals("bigote")){
            tvInteractuar.setText("Baruk dice: Vaya mata de pelo le he quitado");
            combinarBigote = true;
        }
        if (i1.equals("vodoo")){
            tvInteractuar.setText("Baruk dice: Que feo es!!");
            combinarVodoo = true;
        }
        // The mix needs both halves tapped, in either order, with no command typed in between. It
        // does not depend on the current scene. The tap that makes the mix only makes it, even when
        // the mix lands in this slot.
        if (i1.equals("bigote") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i1.equals("vodoo") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i1.equals("vodooBigote")){
            // Using the mix works from any room and moves one stage per tap: 21, 22, 23, then 24
            // on the fourth tap.
            if (mataGalachoCont == 0){
                posicion = 21;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 1){
                posicion = 22;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 2) {
                posicion = 23;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 3){
                posicion = 24;
                comenzarJuego();
                // The mix guards and this slot are cleared before cargarInventario() rebuilds the
                // slots from the flags.
                comMezcla = false;
                combinarBigote = false;
                comVodoo = false;
                combinarBigote = false;
                vodooBigote = false;
                ocupado1 = false;
                cargarInventario();
                tvInteractuar.setText("Baruk dice: ¡¡Al fin conseguí salir de allí!!");
                // Enables again the inputs that room 21 disabled.
                etComandos.setEnabled(true);
                btSalidas.setEnabled(true);
                btOk.setEnabled(true);
                btUp.setEnabled(true);
                btDw.setEnabled(true);
                btLf.setEnabled(true);
                btRg.setEnabled(true);
                btMano.setEnabled(true);
                btOjo.setEnabled(true);
            }
        }
    }

    public void seleccinarItem2(View v){
        // Same rules as seleccinarItem1, applied to slot 2 with i2 and ocupado2.
        if (i2.equals("patito")){
            Toast.makeText(getApplicationContext(), "Es el pato", Toast.LENGTH_LONG).show();
        }
        if (i2.equals("libro")){
            if (reproSonido != null) {
                reproSonido.release();
            }
            int numero = (int) (Math.random() * 3 + 1);
            if (numero == 1){
                reproSonido = MediaPlayer.create(this,R.raw.caga1);
                reproSonido.start();
            }
            if (numero == 2){
                reproSonido = MediaPlayer.create(this,R.raw.caga2);
                reproSonido.start();
            }
            if (numero == 3){
                reproSonido = MediaPlayer.create(this,R.raw.caga3);
                reproSonido.start();
            }
        }
        if (!i2.equals("bigote") && !i2.equals("vodoo")){
            combinarVodoo = false;
            combinarBigote = false;
        }
        if (i2.equals("bigote")){
            tvInteractuar.setText("Baruk dice: Vaya mata de pelo le he quitado");
            combinarBigote = true;
        }
        if (i2.equals("vodoo")){
            tvInteractuar.setText("Baruk dice: Que feo es!!");
            combinarVodoo = true;
        }
        if (i2.equals("bigote") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i2.equals("vodoo") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i2.equals("vodooBigote")){
            if (mataGalachoCont == 0){
                posicion = 21;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 1){
                posicion = 22;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 2) {
                posicion = 23;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 3){
                posicion = 24;
                comenzarJuego();
                comMezcla = false;
                combinarBigote = false;
                comVodoo = false;
                combinarBigote = false;
                vodooBigote = false;
                // Frees slot 2 on the fourth use of the mix.
                ocupado2 = false;
                cargarInventario();
                tvInteractuar.setText("Baruk dice: ¡¡Al fin conseguí salir de allí!!");
                etComandos.setEnabled(true);
                btSalidas.setEnabled(true);
                btOk.setEnabled(true);
                btUp.setEnabled(true);
                btDw.setEnabled(true);
                btLf.setEnabled(true);
                btRg.setEnabled(true);
                btMano.setEnabled(true);
                btOjo.setEnabled(true);
            }
        }
    }

    public void seleccinarItem3(View v){
        // Same rules as seleccinarItem1, applied to slot 3 with i3 and ocupado3.
        if (i3.equals("patito")){
            Toast.makeText(getApplicationContext(), "Es el pato", Toast.LENGTH_LONG).show();
        }
        if (i3.equals("libro")){
            if (reproSonido != null) {
                reproSonido.release();
            }
            int numero = (int) (Math.random() * 3 + 1);
            if (numero == 1){
                reproSonido = MediaPlayer.create(this,R.raw.caga1);
                reproSonido.start();
            }
            if (numero == 2){
                reproSonido = MediaPlayer.create(this,R.raw.caga2);
                reproSonido.start();
            }
            if (numero == 3){
                reproSonido = MediaPlayer.create(this,R.raw.caga3);
                reproSonido.start();
            }
        }
        if (!i3.equals("bigote") && !i3.equals("vodoo")){
            combinarVodoo = false;
            combinarBigote = false;
        }
        if (i3.equals("bigote")){
            tvInteractuar.setText("Baruk dice: Vaya mata de pelo le he quitado");
            combinarBigote = true;
        }
        if (i3.equals("vodoo")){
            tvInteractuar.setText("Baruk dice: Que feo es!!");
            combinarVodoo = true;
        }
        if (i3.equals("bigote") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i3.equals("vodoo") && combinarBigote && combinarVodoo){
            tvInteractuar.setText("Mezcla conseguida");
            vodooBigote = true;
            cargarInventario();
        } else if (i3.equals("vodooBigote")){
            if (mataGalachoCont == 0){
                posicion = 21;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 1){
                posicion = 22;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 2) {
                posicion = 23;
                comenzarJuego();
                mataGalachoCont++;

            } else if (mataGalachoCont == 3){
                posicion = 24;
                comenzarJuego();
                comMezcla = false;
                combinarBigote = false;
                comVodoo = false;
                combinarBigote = false;
                vodooBigote = false;
                // Frees slot 3 on the fourth use of the mix.
                ocupado3 = false;
                cargarInventario();
                tvInteractuar.setText("Baruk dice: ¡¡Al fin conseguí salir de allí!!");
                etComandos.setEnabled(true);
                btSalidas.setEnabled(true);
                btOk.setEnabled(true);
                btUp.setEnabled(true);
                btDw.setEnabled(true);
                btLf.setEnabled(true);
                btRg.setEnabled(true);
                btMano.setEnabled(true);
                btOjo.setEnabled(true);
            }
        }

    }



    // Interacción por voz y multimedia.

    public void voces(){ // Efectúa un sonido u otro segun la variable posicion.
        // The previous clip is released first, so a room with no voice also silences it.
        if (reproSonido != null) {
            reproSonido.release();
        }

        if (posicion == 0){// Principio.
            reproSonido = MediaPlayer.create(this, R.raw.pos0);
            reproSonido.start();
        }

        if (posicion == 1) {
            reproSonido = MediaPlayer.create(this, R.raw.pos1);
            reproSonido.start();
        }
        if (posicion == 2) {
            reproSonido = MediaPlayer.create(this, R.raw.pos2);
            reproSonido.start();
        }
        if (posicion == 3) {
            reproSonido = MediaPlayer.create(this, R.raw.pos3);
            reproSonido.start();
        }
        if (posicion == 4) {
            reproSonido = MediaPlayer.create(this, R.raw.pos4);
            reproSonido.start();
        }
        if (posicion == 5) {
            reproSonido = MediaPlayer.create(this, R.raw.pos5);
            reproSonido.start();
        }
        if (posicion == 6) {
            reproSonido = MediaPlayer.create(this, R.raw.pos6);
            reproSonido.start();
        }
        if (posicion == 7) {
            reproSonido = MediaPlayer.create(this, R.raw.pos7);
            reproSonido.start();
        }
        // From room 9 on, the clip number lags the room: 9 plays pos8, 10 pos9, 11 pos10, 12
        // pos11, 13 and 14 both pos12, 15 pos13 and 16 pos14. Room 8, and every room above 16
        // other than 777 and 888, plays nothing here.
        if (posicion == 9) {
            reproSonido = MediaPlayer.create(this, R.raw.pos8);
            reproSonido.start();
        }
        if (posicion == 10) {
            reproSonido = MediaPlayer.create(this, R.raw.pos9);
            reproSonido.start();
        }
        if (posicion == 11) {
            reproSonido = MediaPlayer.create(this, R.raw.pos10);
            reproSonido.start();
        }
        if (posicion == 12) {
            reproSonido = MediaPlayer.create(this, R.raw.pos11);
            reproSonido.start();
        }
        if (posicion == 13) {
            reproSonido = MediaPlayer.create(this, R.raw.pos12);
            reproSonido.start();
        }
        if (posicion == 16) {
            reproSonido = MediaPlayer.create(this, R.raw.pos14);
            reproSonido.start();
        }
        if (posicion == 777) {
            reproSonido = MediaPlayer.create(this, R.raw.pos777);
            reproSonido.start();
        }
        if (posicion == 888) {
            reproSonido = MediaPlayer.create(this, R.raw.pos888);
            reproSonido.start();
        }
        if (posicion == 15) {
            reproSonido = MediaPlayer.create(this, R.raw.pos13);
            reproSonido.start();
        }
        if (posicion == 14) {
            reproSonido = MediaPlayer.create(this, R.raw.pos12);
            reproSonido.start();
        }
    }


    // Coordenadas.
    public void obtener_Coordenadas(){
        // While posicion is 0, a touch event on the picture appends " tumulto" to the command box
        // when the last lift of a finger fell on the pile, between x 180 and 590 and y 6 and 280.
        ivVisor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a lift updates x and y; every other event reuses the last lift. Example:
                // the first tap on the pile at x 300, y 100 sees x "0" on ACTION_DOWN and adds
                // nothing, then adds " tumulto" on ACTION_UP.
                if (event.getAction() == MotionEvent.ACTION_UP){
                    x=String.valueOf(event.getX());
                    y=String.valueOf(event.getY());
                }

                if (posicion == 0 && (Float.parseFloat(x)>= 180 && Float.parseFloat(x)<=590)&&
                        (Float.parseFloat(y)>= 6 && Float.parseFloat(y)<=280)){
                        // Pressing the look shortcut and then tapping the pile gives "mirar
                        // tumulto", which the look branch of room 0 accepts.
                        etComandos.setText(etComandos.getText() + " tumulto");
                }

                // Returning true consumes every touch, so the picture's own click handling no
                // longer runs once play has started.
                return true;
            }
        });



    }



}
